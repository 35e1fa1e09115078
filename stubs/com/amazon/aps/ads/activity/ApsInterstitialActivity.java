// Stand-in for Amazon APS's interstitial activity (its lambda).
package com.amazon.aps.ads.activity;

public class ApsInterstitialActivity {
    public static void b(ApsInterstitialActivity activity) {
    }
}
