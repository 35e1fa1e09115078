/*
 * Loads and shows an Ad Manager interstitial for one ad unit. load hands the SDK a request from
 * RequestBuilder and an InterstitialLoadCallback that carries this adapter, the caller's callback
 * and a tag of 4, 5 or 6. The class itself never stores a loaded ad, so show relies on
 * interstitialAd having been assigned from outside. show wires up a FullScreenCallbackAdapter
 * before displaying the ad, and destroy detaches it and drops the ad.
 */
package ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.AdsFormat;

import admob.InterstitialLoadCallback;

import adrequest.RequestBuilder;

import app.core.MultiTargetCallback;

import errors.AdapterError;

import mediation.AdContext;
import mediation.AdEventListener;
import mediation.AdShowCallback;
import mediation.AdUnit;
import mediation.FullScreenAdAdapter;

/**
 * Interstitial adapter. Every variant builds the request with RequestBuilder; the variant picks
 * the load callback tag (4, 5, 6).
 */
public final class AdManagerInterstitialAdapter extends FullScreenAdAdapter {
    /**
     * Public and mutable; null until assigned and again after destroy, and show treats null as not
     * loaded.
     */
    public AdManagerInterstitialAd interstitialAd;
    /**
     * 0 and 1 select load tags 4 and 5 and show variants 0 and 1; any other value selects tag 6
     * and show variant 2.
     */
    public final int variant;

    public AdManagerInterstitialAdapter(AdContext adContext, AdsFormat adsFormat, AdUnit adUnit, int variant) {
        super(adContext, adsFormat, adUnit);
        this.variant = variant;
    }

    /**
     * Clearing the content callback keeps later SDK events from reaching the old AdShowCallback.
     * The reference is then cleared, so a later show reports failure instead of showing the ad
     * again.
     */
    @Override
    public final void destroy() {
        switch (this.variant) {
            case 0:
                AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
                if (adManagerInterstitialAd != null) {
                    adManagerInterstitialAd.setFullScreenContentCallback(null);
                    this.interstitialAd = null;
                    return;
                }
                return;
            case 1:
                AdManagerInterstitialAd adManagerInterstitialAd2 = this.interstitialAd;
                if (adManagerInterstitialAd2 != null) {
                    adManagerInterstitialAd2.setFullScreenContentCallback(null);
                    this.interstitialAd = null;
                    return;
                }
                return;
            default:
                AdManagerInterstitialAd adManagerInterstitialAd3 = this.interstitialAd;
                if (adManagerInterstitialAd3 != null) {
                    adManagerInterstitialAd3.setFullScreenContentCallback(null);
                    this.interstitialAd = null;
                    return;
                }
                return;
        }
    }

    /**
     * The request is built fresh on every call from the format and ad unit. Loading is
     * asynchronous, and its outcome arrives only through InterstitialLoadCallback.
     */
    @Override
    public final void load(Context context, MultiTargetCallback multiTargetCallback) {
        switch (this.variant) {
            case 0:
                AdUnit adUnit = this.adUnit;
                AdManagerInterstitialAd.load(context, adUnit.adUnitId, RequestBuilder.buildRequest(this.format, adUnit), new InterstitialLoadCallback(4, this, multiTargetCallback));
                return;
            case 1:
                AdUnit adUnit2 = this.adUnit;
                AdManagerInterstitialAd.load(context, adUnit2.adUnitId, RequestBuilder.buildRequest(this.format, adUnit2), new InterstitialLoadCallback(5, this, multiTargetCallback));
                return;
            default:
                AdUnit adUnit3 = this.adUnit;
                AdManagerInterstitialAd.load(context, adUnit3.adUnitId, RequestBuilder.buildRequest(this.format, adUnit3), new InterstitialLoadCallback(6, this, multiTargetCallback));
                return;
        }
    }

    /**
     * adShowCallback must be an AdEventListener, because both the failure path here and
     * FullScreenCallbackAdapter cast it; any other type throws ClassCastException.
     */
    @Override
    public final void show(Activity activity, AdShowCallback adShowCallback) {
        switch (this.variant) {
            case 0:
                AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
                // A null ad fails at once through onFailed rather than throwing, and nothing is
                // shown.
                if (adManagerInterstitialAd != null) {
                    // The content callback is set before show so that impression, click, dismissal
                    // and show-failure events from this display are all forwarded.
                    adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenCallbackAdapter(adShowCallback, 0));
                    this.interstitialAd.show(activity);
                    return;
                } else {
                    ((AdEventListener) adShowCallback).onFailed(AdapterError.create("InternalGAM interstitial object is null or not loaded"));
                    return;
                }
            case 1:
                AdManagerInterstitialAd adManagerInterstitialAd2 = this.interstitialAd;
                if (adManagerInterstitialAd2 != null) {
                    adManagerInterstitialAd2.setFullScreenContentCallback(new FullScreenCallbackAdapter(adShowCallback, 1));
                    this.interstitialAd.show(activity);
                    return;
                } else {
                    ((AdEventListener) adShowCallback).onFailed(AdapterError.create("InternalGAM interstitial object is null or not loaded"));
                    return;
                }
            default:
                AdManagerInterstitialAd adManagerInterstitialAd3 = this.interstitialAd;
                if (adManagerInterstitialAd3 != null) {
                    adManagerInterstitialAd3.setFullScreenContentCallback(new FullScreenCallbackAdapter(adShowCallback, 2));
                    this.interstitialAd.show(activity);
                    return;
                } else {
                    ((AdEventListener) adShowCallback).onFailed(AdapterError.create("InternalGAM interstitial object is null or not loaded"));
                    return;
                }
        }
    }
}
