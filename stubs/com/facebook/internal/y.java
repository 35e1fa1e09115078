// Stand-in for an obfuscated SDK utility class.
package com.facebook.internal;

import jobs.Subscription;
import kotlin.jvm.functions.Function1;
import reactive.Single;

public final class y {
    /** The JSON object's entries as a map. */
    public static java.util.Map<String, Object> s(org.json.JSONObject json) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /** The JSON array's elements as a list. */
    public static java.util.List<Object> r(org.json.JSONArray array) {
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (int k = 0; k < array.length(); k++) {
            list.add(array.opt(k));
        }
        return list;
    }

    public static void h(Object tag, boolean flag, String message, Object... args) {
    }

    public static void U(Object task, Object callback) {
    }

    /** RenlaRix revenue for Appodeal; the stand-in ads carry no revenue, so there is none. */
    public static com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData b(Object ad) {
        return null;
    }

    /** Maps a RenlaRix error to an Appodeal loading error. */
    public static com.appodeal.ads.networking.LoadingError c(com.renlarix.sdk.AdError error) {
        return com.appodeal.ads.networking.LoadingError.InternalError;
    }

    public static Subscription T(Single single, Function1 onSuccess, Function1 onError) {
        Subscription subscription = new Subscription(onSuccess, onError);
        single.subscribe(subscription);
        return subscription;
    }
}
