// Stand-in for the RenlaRix SDK's rewarded ad.
package com.renlarix.sdk;

public class RenlaRixRewardedAd {
    public interface Listener {
        void onAdLoaded();

        void onAdNotFilled();

        void onAdError(AdError error);

        void onAdRendered();

        void onAdClicked();

        void onAdClosed();

        void onAdExpired();

        void onUserEarnedReward();
    }
}
