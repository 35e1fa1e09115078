// Stand-in for the IronSource Vungle interstitial adapter.
package com.ironsource.adapters.vungle.interstitial;

public class VungleInterstitialAdapter {
    public static void a(com.vungle.ads.InterstitialAd ad) {
    }
}
