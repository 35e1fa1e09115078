// Stand-in for the Appodeal Adjust service config.
package com.appodeal.ads.networking;

import java.util.Map;

public final class d {
    public final String appToken, environment, mode;
    public final Map<String, String> events;
    public final boolean eventTracking, adRevenueTracking;
    public final long timeout;

    public d(String appToken, String environment, Map<String, String> events, boolean eventTracking,
             boolean adRevenueTracking, long timeout, String mode) {
        this.appToken = appToken; this.environment = environment; this.events = events;
        this.eventTracking = eventTracking; this.adRevenueTracking = adRevenueTracking;
        this.timeout = timeout; this.mode = mode;
    }
}
