// Stand-in for the Yandex Mobile Ads SDK's interstitial loader: a load fails (no fill) unless a test gave a fill.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAdLoader {
    private static boolean fill;
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    /** Test-only: the next load of any loader gets an ad. */
    public static void fillNextLoad() {
        fill = true;
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        boolean filled = fill;
        fill = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (filled) listener.onAdLoaded(new LoadedAd());
            else listener.onAdFailedToLoad(new AdRequestError(4, "No fill"));
        });
    }

    /** A filled ad: show plays it through the event listener (shown, then dismissed). */
    static final class LoadedAd implements InterstitialAd {
        private InterstitialAdEventListener eventListener;

        public void setAdEventListener(InterstitialAdEventListener listener) {
            eventListener = listener;
        }

        public void show(Activity activity) {
            new Handler(Looper.getMainLooper()).post(() -> {
                eventListener.onAdShown();
                eventListener.onAdDismissed();
            });
        }
    }
}
