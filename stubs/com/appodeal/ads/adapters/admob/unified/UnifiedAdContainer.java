// Stand-in for Appodeal's AdMob adapter holder of a loaded GMA ad.
package com.appodeal.ads.adapters.admob.unified;

public final class UnifiedAdContainer {
    private Object ad;

    public void setAd(Object ad) {
        this.ad = ad;
    }
}
