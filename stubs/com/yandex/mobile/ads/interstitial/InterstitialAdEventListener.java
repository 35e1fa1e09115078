// Stand-in for the Yandex Mobile Ads SDK's interstitial event listener.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdDismissed();
}
