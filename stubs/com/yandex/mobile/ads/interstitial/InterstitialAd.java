// Stand-in for the Yandex Mobile Ads SDK's loaded interstitial (never handed out: no fill).
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
