/*
 * Caches the init response JSON directly in KeyValueStorage under "init_response". put stores the
 * JSON text with the current time and lifetime Integer.MAX_VALUE, and get returns the stored
 * object without checking how old it is.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.networking.ResponseCache;
import com.appodeal.ads.storage.KeyValueStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class InitResponseCache implements ResponseCache {

    public final KeyValueStorage storage;

    public InitResponseCache(KeyValueStorage storage) {
        this.storage = storage;
    }

    @Override
    public final JSONObject get() {
        KeyValueStorage storage = this.storage;
        // Exceptions from read, getFirst or the JSONObject cast are logged and reported as a
        // missing entry.
        try {
            JSONObject json = (JSONObject) storage.read("init_response").getFirst();
            // Clearing the key on a null payload means a record with no payload is not read again.
            if (json == null) {
                storage.remove("init_response");
                return null;
            }
            return json;
        } catch (Throwable e) {
            Log.log(e);
            return null;
        }
    }

    @Override
    public final void put(JSONObject json) {
        String value = json.toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Stored with the maximum lifetime.
        storage.write(Integer.MAX_VALUE, "init_response", value, currentTimeMillis);
    }
}
