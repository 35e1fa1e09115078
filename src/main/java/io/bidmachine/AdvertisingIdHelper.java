/*
 * Resolves the device advertising data and an advertising id string, all held in static state
 * shared by every caller. initAdvertisingData tries the providers in list order until one returns
 * data, then pins that provider in cachedProvider so later calls query only it. getAdvertisingId
 * prefers the id in advertisingData; when that is unusable it falls back to an id kept in memory,
 * then one persisted in preferences, and finally sessionUuid, which it persists.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import common.Logger2;
import app.util2.ViewUtils;

public abstract class AdvertisingIdHelper {
    public static AdvertisingDataManager$AdvertisingData advertisingData;
    public static String cachedAdvertisingId;
    public static AdvertisingIdProvider cachedProvider;

    /**
     * Generated once per class load, so the first fallback id written to preferences comes from
     * this process's value.
     */
    public static final String sessionUuid = UUID.randomUUID().toString();
    public static final ArrayList<AdvertisingIdProvider> providers = new ArrayList<AdvertisingIdProvider>(2);

    static {
        // List order is lookup order: the default provider is always tried before the fallback
        // one.
        providers.add(new DefaultAdvertisingIdProvider());
        providers.add(new FallbackAdvertisingIdProvider());
    }

    public static void initAdvertisingData(Context context) {
        AdvertisingIdProvider provider = cachedProvider;
        if (provider == null) {
            Iterator<AdvertisingIdProvider> it = providers.iterator();
            while (it.hasNext()) {
                AdvertisingIdProvider candidate = it.next();
                AdvertisingDataManager$AdvertisingData data = null;
                if (candidate.enabled.get()) {
                    try {
                        data = candidate.fetch(context);
                    } catch (NoClassDefFoundError e) {
                        // A missing class disables this provider so later calls skip it; any other
                        // error leaves it enabled for a retry.
                        candidate.enabled.set(false);
                        Logger2.logError(e);
                    } catch (Throwable th) {
                        Logger2.logError(th);
                    }
                }
                if (data != null) {
                    // Only a provider that returned data is pinned; if none does, cachedProvider
                    // stays null and the next call scans the whole list again.
                    cachedProvider = candidate;
                    advertisingData = data;
                    break;
                }
            }
        } else {
            AdvertisingDataManager$AdvertisingData data = null;
            if (provider.enabled.get()) {
                try {
                    data = provider.fetch(context);
                } catch (NoClassDefFoundError e) {
                    provider.enabled.set(false);
                    Logger2.logError(e);
                } catch (Throwable th) {
                    Logger2.logError(th);
                }
            }
            // A failed or empty refresh keeps the earlier advertisingData rather than clearing it.
            if (data != null) {
                advertisingData = data;
            }
        }
    }

    public static String getAdvertisingId(Context context, boolean restricted) {
        String id;
        if (restricted) {
            // Restricted callers get this constant without any stored id being read or written.
            return "00000000-0000-0000-0000-000000000000";
        }
        if (advertisingData != null) {
            id = advertisingData.getId();
        } else {
            id = null;
        }
        // An empty id or the same constant used for restricted callers counts as unusable, so the
        // lookup moves on to the fallbacks.
        if (!TextUtils.isEmpty(id) && !"00000000-0000-0000-0000-000000000000".equals(id)) {
            return id;
        }
        if (!TextUtils.isEmpty(cachedAdvertisingId)) {
            return cachedAdvertisingId;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_core_preferences", 0);
        cachedAdvertisingId = ViewUtils.readString(sharedPreferences, "uuid");
        if (!TextUtils.isEmpty(cachedAdvertisingId)) {
            return cachedAdvertisingId;
        }
        cachedAdvertisingId = sessionUuid;
        sharedPreferences.edit().putString("uuid", cachedAdvertisingId).apply();
        return cachedAdvertisingId;
    }
}
