// Stand-in for Google Mobile Ads' BaseAdView: a banner view that never gets an ad (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /** No fill: nothing is loaded and no listener call follows. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Null until an ad loads, which the stand-in never does. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void destroy() {
        adListener = null;
        onPaidEventListener = null;
    }
}
