/*
 * Declares three entry points that each take an Android Context and a placement AdConfig plus a
 * handler: a with an interstitial handler, c with a rewarded handler, and b with a BannerView, a
 * banner size, a further int and a banner handler.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import placement.AdConfig;

public interface e {
   void a(Context context, AdConfig adConfig, ScarInterstitialAdHandler scarInterstitialAdHandler);

   void b(Context context, BannerView bannerView, AdConfig adConfig, int bannerAdSize, int i, ScarBannerAdHandler scarBannerAdHandler);

   void c(Context context, AdConfig adConfig, ScarRewardedAdHandler scarRewardedAdHandler);
}
