// Stand-in for the Appodeal AppsFlyer service config.
package com.appodeal.ads.networking;

import java.util.List;

public final class e {
    public final String devKey, appId, adId, trackingMode, mode;
    public final List<String> conversionKeys;
    public final boolean eventTracking, adRevenueTracking, internalEventTracking;
    public final long timeout;

    public e(String devKey, String appId, String adId, List<String> conversionKeys, boolean eventTracking,
             boolean adRevenueTracking, boolean internalEventTracking, String trackingMode, long timeout, String mode) {
        this.devKey = devKey; this.appId = appId; this.adId = adId; this.conversionKeys = conversionKeys;
        this.eventTracking = eventTracking; this.adRevenueTracking = adRevenueTracking;
        this.internalEventTracking = internalEventTracking; this.trackingMode = trackingMode;
        this.timeout = timeout; this.mode = mode;
    }
}
