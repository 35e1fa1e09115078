/*
 * Loads and shows a Mintegral interstitial through the unified interstitial interface. load builds
 * a handler from the placement and unit ids, attaches a listener that relays SDK events to the
 * callback, sets sound, starts loading and stores the handler. show works only on that stored
 * handler, so it must follow load. onDestroy drops the reference, and any later show reports a
 * show failure.
 */
package com.appodeal.ads.adapters.mintegral.interstitial;

import android.app.Activity;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.bidon.interstitial.BidonInterstitialVideoListener;
import com.appodeal.ads.adapters.mintegral.MintegralAdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

public final class MintegralInterstitial extends UnifiedInterstitial {

    /**
     * Set only at the end of load; null before the first load and after onDestroy.
     */
    public MBNewInterstitialHandler interstitialHandler;

    @Override
    public void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, AdUnitParams adUnitParams, UnifiedAdCallback unifiedAdCallback) {
        MintegralAdUnitParams params = (MintegralAdUnitParams) adUnitParams;
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) unifiedAdCallback;
        MBNewInterstitialHandler interstitialHandler = new MBNewInterstitialHandler(contextProvider.getApplicationContext(), params.placementId, params.unitId);
        // The listener is attached before load() so that the load result reaches the callback.
        interstitialHandler.setInterstitialVideoListener(new BidonInterstitialVideoListener(interstitialCallback, 2));
        // 1 plays the video muted, 2 with sound
        interstitialHandler.playVideoMute(params.mute ? 1 : 2);
        interstitialHandler.load();
        this.interstitialHandler = interstitialHandler;
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) unifiedFullscreenAdCallback;
        NonBidAdHandler interstitialHandler = this.interstitialHandler;
        // If load never ran, onDestroy has run, or the ad is not ready yet, the show fails with
        // ErrorDuringShow and the SDK show is not called.
        if (interstitialHandler == null || !interstitialHandler.isReady()) {
            interstitialCallback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow.INSTANCE);
        } else {
            interstitialHandler.show();
        }
    }

    @Override
    public void onDestroy() {
        // Only the reference is cleared; after this, show takes the failure branch.
        this.interstitialHandler = null;
    }
}
