/*
 * Reads and clears the entries in the cache's iabPreferences whose keys start with the request's
 * prefix. A null prefix makes both functions stop early.
 */
package com.appodeal.consent.cache

import com.appodeal.ads.ext.jsonObject
import com.facebook.appevents.j_2
import org.json.JSONObject

suspend fun ConsentCache.clearIabPreferences(request: CacheEntry): Unit {
        j_2.f("[PrivacyPreferences] - clearIabPreferences: ${request.name}", null)
        val prefix = request.prefix ?: return

        // One editor collects every removal, and a single apply commits them, so a putString of
        // null removes each key.
        val editor = iabPreferences.edit()
        iabPreferences.all
            .filterKeys { it.startsWith(prefix) }
            .forEach { (key, _) -> editor.putString(key, null) }
        editor.apply()
    }

suspend fun ConsentCache.getIabConsent(request: CacheEntry): JSONObject? {
        j_2.f("[PrivacyPreferences] - getIabConsent: ${request.name}", null)
        val prefix = request.prefix ?: return null

        // An empty object is turned into null when no key matches.
        return jsonObject {
            iabPreferences.all.forEach { (key, value) ->
                if (key.startsWith(prefix)) put(key, value)
            }
        }.takeIf { it.length() > 0 }
    }
