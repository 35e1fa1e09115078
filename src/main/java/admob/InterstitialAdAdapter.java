/*
 * Loads and shows a Google Ad Manager interstitial through the BaseShowableAd lifecycle. load
 * starts an asynchronous request, and its InterstitialLoadCallback of kind 0 stores the result in
 * the ad field. show installs a FullScreenCallback and displays the ad; destroy detaches the
 * listeners and drops the reference. Calling show before a load succeeds, or after destroy,
 * reports a show failure instead of throwing.
 */
package admob;

import ads.bridge.AdCallbackImpl;
import ads.bridge.AdNetworkRegistry;
import ads.bridge.BaseShowableAd;
import ads.bridge.CallbackAdapter;
import ads.bridge.ClickHandler;
import ads.bridge.TaskScheduler;
import ads.bridge.WaterfallResultHandler;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import errors.AdapterError;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class InterstitialAdAdapter extends BaseShowableAd {
    /**
     * Written by InterstitialLoadCallback when a load succeeds and cleared by destroy; show
     * depends on it being non-null.
     */
    public AdManagerInterstitialAd ad;

    public InterstitialAdAdapter(ClickHandler clickHandler, TaskScheduler taskScheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry adNetworkRegistry) {
        super(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry);
    }

    @Override
    public final void destroy() {
        AdManagerInterstitialAd adManagerInterstitialAd = this.ad;
        if (adManagerInterstitialAd != null) {
            // The content and paid callbacks are cleared so that an ad which is no longer
            // referenced stops reaching this object's listeners.
            adManagerInterstitialAd.setFullScreenContentCallback(null);
            this.ad.setOnPaidEventListener(null);
            this.ad = null;
        }
    }

    @Override
    public final void load(Context context, WaterfallResultHandler waterfallResultHandler) {
        Waterfall.Configuration.AdUnit adUnit = this.adUnit;
        // Nothing is stored here. The callback fills the ad field later, so a show issued before
        // that callback fires takes the failure path.
        AdManagerInterstitialAd.load(context, adUnit.getAdUnitId(), AdmobUtils.buildRequest(adUnit), new InterstitialLoadCallback(0, this, waterfallResultHandler));
    }

    @Override // ads.bridge.BaseShowableAd
    public final void show(Activity activity, AdCallbackImpl callback) {
        AdManagerInterstitialAd adManagerInterstitialAd = this.ad;
        if (adManagerInterstitialAd != null) {
            // A fresh callback is made for each show, so events from this display reach the
            // callback passed to this call.
            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenCallback(callback, 0));
            this.ad.show(activity);
            return;
        }
        AdapterError error = AdapterError.create("Internal GAM interstitial object is null or not loaded");
        ((CallbackAdapter) callback).onShowFailed(error);
    }
}
