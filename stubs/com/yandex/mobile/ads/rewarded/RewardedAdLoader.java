// Stand-in for the Yandex Mobile Ads SDK's rewarded loader.
package com.yandex.mobile.ads.rewarded;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }
}
