// Stand-in for the Appodeal RenlaRix rewarded adapter (R8-renamed); a is its ad.
package com.appodeal.ads.adapters.renlarix.rewarded;

public class b_2 {
    public com.renlarix.sdk.RenlaRixRewardedAd a;
}
