// Stand-in for the myTarget SDK's interstitial: load reports no ad (no fill).
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.models.IAdLoadingError;

public final class InterstitialAd {
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(IAdLoadingError error, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onFailedToShow(InterstitialAd ad);
    }

    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports no ad; the myTarget SDK requests an ad and can call onLoad instead.
     */
    public void load() {
        if (listener != null) listener.onNoAd(new NoAd(), this);
    }

    public void show() {
        if (listener != null) listener.onFailedToShow(this);
    }

    static final class NoAd implements IAdLoadingError {
        public int getCode() {
            return 1000;
        }

        public String getMessage() {
            return "No ad";
        }
    }
}
