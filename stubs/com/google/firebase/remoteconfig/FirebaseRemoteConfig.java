// Stand-in for Firebase Remote Config: answers from the defaults the app ships; fetch fails (no network).
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> ensureInitialized() {
        return Tasks.forResult(null);
    }

    /** Reads a defaults XML resource of entry/key/value elements. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        synchronized (defaults) {
                            defaults.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Always fails here, so no server values arrive; the SDK fetches over the network.
     */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        return Tasks.forException(new Exception("Remote config fetch needs the network"));
    }

    /**
     * Always false in this stub, since nothing is ever fetched to activate.
     */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /**
     * Answers only from the defaults, with an empty string for an unknown key, where the SDK first
     * checks activated values.
     */
    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes") || value.equals("y") || value.equals("on");
    }
}
