/*
 * Receives Google interstitial load results and routes them by adType to one of three owner kinds:
 * 0 an InterstitialEventHandler, 1 an AdManager, and any other value an InterstitialListener. On
 * success the handler and listener paths attach the owner's content callback, store the ad where
 * the owner's loader or adapter shows it, then notify any AdLoadListener set on the owner. The
 * AdManager path only keeps the ad and logs.
 */
package scar;

import android.content.res.Resources;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.obnevo.worldpuzzle.Game;

import adapi.AdLoadListener;

import ads.InterstitialListener;

import game.ui.AdManager;
import game.ui.Logger2;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Fixes which cast the callbacks apply to owner; a mismatched pair throws ClassCastException
     * on the first event.
     */
    public final int adType;
    public final Object owner;

    public InterstitialLoadCallback(Object obj, int i) {
        this.adType = i;
        this.owner = obj;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int type = this.adType;
        Object object = this.owner;
        switch (type) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                InterstitialEventHandler eventHandler = (InterstitialEventHandler) object;
                eventHandler.handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                Resources resources = Game.resources;
                StringBuilder sb = new StringBuilder();
                sb.append("Admobfull failed to load: ");
                // This branch tolerates a null error by logging the text null; the other branches
                // call getCode directly.
                sb.append(loadAdError != null ? loadAdError.toString() : "null");
                String verbose = sb.toString();
                Logger2.verbose("WORLD-PUZZLE", verbose);
                // A failed load is retried at once only while the static AdManager.adType equals
                // 19; otherwise the failure ends here after logging.
                if (AdManager.adType == 19) {
                    ((AdManager) object).requestAd();
                    return;
                }
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                InterstitialListener interstitialListener = (InterstitialListener) object;
                interstitialListener.handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object ad) {
        int type = this.adType;
        Object object = this.owner;
        switch (type) {
            case 0:
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                super.onAdLoaded(interstitialAd);
                InterstitialEventHandler interstitialEventHandler = (InterstitialEventHandler) object;
                interstitialEventHandler.handler.onAdLoaded();
                // The content callback is attached before the ad is handed to the loader, so
                // events from a later show reach the Unity handler.
                interstitialAd.setFullScreenContentCallback(interstitialEventHandler.contentCallback);
                FullScreenAdLoader fullScreenAdLoader = interstitialEventHandler.loader;
                // Storing the ad in the loader's callback field is what lets
                // FullScreenAdLoader.show display it instead of reporting an error.
                fullScreenAdLoader.callback = interstitialAd;
                AdLoadListener adLoadListener = interstitialEventHandler.listener;
                // The listener is present only if load was called with a non-null one.
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded();
                    return;
                }
                return;
            case 1:
                InterstitialAd interstitialAd2 = (InterstitialAd) ad;
                super.onAdLoaded(interstitialAd2);
                AdManager manager = (AdManager) object;
                // The AdManager keeps the ad in its own field; no content callback is attached on
                // this path.
                manager.admobInterstitial = interstitialAd2;
                Resources resources = Game.resources;
                String verbose = "Admob Full screen loaded";
                Logger2.verbose("WORLD-PUZZLE", verbose);
                return;
            default:
                InterstitialAd interstitialAd3 = (InterstitialAd) ad;
                super.onAdLoaded(interstitialAd3);
                InterstitialListener interstitialListener = (InterstitialListener) object;
                interstitialListener.handler.onAdLoaded();
                // The listener path mirrors case 0 but uses the listener's showCallback and
                // adapter fields.
                interstitialAd3.setFullScreenContentCallback(interstitialListener.showCallback);
                interstitialListener.adapter.callback = interstitialAd3;
                AdLoadListener adLoadListener2 = interstitialListener.listener;
                if (adLoadListener2 != null) {
                    adLoadListener2.onAdLoaded();
                    return;
                }
                return;
        }
    }
}
