/*
 * Stores the config response JSON under the key "config_response", writing through
 * StorageHolder.write and reading through its keyValueStorage. put saves the JSON text with the
 * current time and lifetime Integer.MAX_VALUE, and get never checks the entry's age, so a readable
 * entry is returned for as long as it stays stored.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.networking.ResponseCache;
import com.appodeal.ads.storage.StorageHolder;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class ConfigResponseCache implements ResponseCache {

    public final StorageHolder storage;

    public ConfigResponseCache(StorageHolder storage) {
        this.storage = storage;
    }

    @Override
    public final JSONObject get() {
        StorageHolder storage = this.storage;
        // Any exception, such as a failed cast or a null result from read, is logged and turned
        // into a null return instead of propagating.
        try {
            JSONObject json = (JSONObject) storage.keyValueStorage.read("config_response").getFirst();
            // A null payload counts as no entry, so the key is removed before returning null and
            // the empty record is dropped.
            if (json == null) {
                storage.keyValueStorage.remove("config_response");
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
        storage.write(Integer.MAX_VALUE, "config_response", value, currentTimeMillis);
    }
}
