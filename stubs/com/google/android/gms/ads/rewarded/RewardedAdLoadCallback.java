// Stand-in for Google Mobile Ads' RewardedAdLoadCallback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    /** The loaded RewardedAd; declared with Object as the app's subclasses override it so. */
    public void onAdLoaded(Object rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
