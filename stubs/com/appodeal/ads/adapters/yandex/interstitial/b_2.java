// Stand-in for the Appodeal Yandex interstitial adapter (R8-renamed); b is the loaded ad.
package com.appodeal.ads.adapters.yandex.interstitial;

public class b_2 {
    public com.yandex.mobile.ads.interstitial.InterstitialAd b;
}
