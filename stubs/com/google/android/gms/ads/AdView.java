// Stand-in for Google Mobile Ads' banner view: it never gets an ad (no fill).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No fill: nothing is loaded and no listener call follows. */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }
}
