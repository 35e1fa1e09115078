// Stand-in for the Yandex Mobile Ads SDK's loaded interstitial (handed out only for a fill a test gave).
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}
