// Stand-in for Appodeal's install-tracking helper (packages whose install is awaited after an ad click).
package com.appodeal.ads.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstallTrackingHelper {
    private static final Map<String, Long> TRACKED = new ConcurrentHashMap<>();

    private InstallTrackingHelper() {
    }

    public static void addPackageToTrackingList(String packageName, long trackingTime) {
        if (packageName != null) {
            TRACKED.put(packageName, trackingTime);
        }
    }
}
