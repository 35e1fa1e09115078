// Stand-in for the Appodeal Facebook analytics service config.
package com.appodeal.ads.networking;

public final class f {
    public final long timeout;
    public final boolean eventTracking, adRevenueTracking;

    public f(long timeout, boolean eventTracking, boolean adRevenueTracking) {
        this.timeout = timeout; this.eventTracking = eventTracking; this.adRevenueTracking = adRevenueTracking;
    }
}
