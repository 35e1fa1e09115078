// Stand-in for Google Mobile Ads' AdManagerInterstitialAd: load never fills, so no instance is ever handed out.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    /** No fill: the callback gets no ad. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
    }
}
