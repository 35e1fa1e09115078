// Stand-in for the RenlaRix SDK's interstitial ad.
package com.renlarix.sdk;

public class RenlaRixInterstitialAd {
    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdError(AdError error);

        void onAdRendered();

        void onAdClicked();

        void onAdClosed();

        void onAdExpired();
    }
}
