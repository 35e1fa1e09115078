/*
 * Caches a JSON response under a caller-chosen key with an expiry. put records the save time and a
 * lifetime in milliseconds taken from the response's "wst" field, and get returns the entry only
 * while its age is within that lifetime, deleting it otherwise.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.networking.ResponseCache;
import com.appodeal.ads.storage.StorageHolder;
import com.appodeal.ads.utils.Log;

import kotlin.Triple;

import org.json.JSONObject;

public final class TimedResponseCache implements ResponseCache {

    public final String key;
    public final StorageHolder storage;

    public TimedResponseCache(String key, StorageHolder storage) {
        this.key = key;
        this.storage = storage;
    }

    @Override
    public final JSONObject get() {
        String key = this.key;
        StorageHolder storage = this.storage;
        try {
            Triple triple = storage.keyValueStorage.read(key);
            JSONObject json = (JSONObject) triple.getFirst();
            // read returns a Triple of payload, save time and lifetime; a value of a different
            // type fails its cast here and ends in the catch below.
            long savedAt = ((Number) triple.getSecond()).longValue();
            int lifetime = ((Number) triple.getThird()).intValue();
            // Only entries younger than their lifetime are returned.
            if (json != null && System.currentTimeMillis() - savedAt <= lifetime) {
                return json;
            }
            // Reached for an empty or expired entry: saved at 1,000 with lifetime 500, a read at
            // 1,600 gives an age of 600, which is over 500, so the key is removed and null
            // returned.
            storage.keyValueStorage.remove(key);
            return null;
        } catch (Throwable e) {
            Log.log(e);
            return null;
        }
    }

    @Override
    public final void put(JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // "wst" holds the lifetime in milliseconds, one day by default.
        int lifetime = json.optInt("wst", 86400000);
        String value = json.toString();
        // lifetime is an int, so the longest possible lifetime is Integer.MAX_VALUE milliseconds,
        // about 24.8 days.
        storage.write(lifetime, key, value, currentTimeMillis);
    }
}
