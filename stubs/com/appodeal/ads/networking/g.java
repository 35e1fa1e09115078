// Stand-in for the Appodeal Firebase service config.
package com.appodeal.ads.networking;

import java.util.List;

public final class g {
    public final List<String> configKeys;
    public final Long expirationDuration;
    public final boolean eventTracking, adRevenueTracking, internalEventTracking;
    public final String adRevenueKey, mode;
    public final long timeout;

    public g(List<String> configKeys, Long expirationDuration, boolean eventTracking, boolean adRevenueTracking,
             boolean internalEventTracking, String adRevenueKey, long timeout, String mode) {
        this.configKeys = configKeys; this.expirationDuration = expirationDuration; this.eventTracking = eventTracking;
        this.adRevenueTracking = adRevenueTracking; this.internalEventTracking = internalEventTracking;
        this.adRevenueKey = adRevenueKey; this.timeout = timeout; this.mode = mode;
    }
}
