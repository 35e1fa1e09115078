// Stand-in for the IronSource Vungle rewarded-video adapter.
package com.ironsource.adapters.vungle.rewardedvideo;

public class VungleRewardedVideoAdapter {
    public static void a(com.vungle.ads.RewardedAd ad) {
    }
}
