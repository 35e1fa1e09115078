// Stand-in for the Appodeal RenlaRix interstitial adapter (R8-renamed); a is its ad.
package com.appodeal.ads.adapters.renlarix.interstitial;

public class b_2 {
    public com.renlarix.sdk.RenlaRixInterstitialAd a;
}
