// Stand-in for AppLovin's Google Ad Manager mediation adapter (its R8-renamed reward lambda).
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleAdManagerMediationAdapter {
    public static void a(GoogleAdManagerMediationAdapter adapter, String adUnitId, RewardItem rewardItem) {
    }
}
