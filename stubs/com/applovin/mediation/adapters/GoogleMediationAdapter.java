// Stand-in for AppLovin's Google mediation adapter (its R8-renamed reward lambda).
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleMediationAdapter {
    public static void a(GoogleMediationAdapter adapter, String adUnitId, RewardItem rewardItem) {
    }
}
