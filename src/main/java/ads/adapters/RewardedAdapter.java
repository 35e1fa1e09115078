/*
 * Loads and shows a rewarded ad for one ad unit through the Google Mobile Ads RewardedAd API. load
 * passes a RequestBuilder request and a RewardedLoadCallback that carries this adapter, the
 * caller's callback and a tag of 4, 5 or 6. The class never assigns rewardedAd itself, so show
 * depends on it being set from outside. show attaches a FullScreenCallbackAdapter and a
 * variant-specific reward listener before displaying the ad, and destroy detaches the callback and
 * drops the ad.
 */
package ads.adapters;

import android.app.Activity;
import android.content.Context;

import admob.RewardedLoadCallback;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.AdsFormat;

import adrequest.RequestBuilder;

import app.core.MultiTargetCallback;

import app.image.transform.ParamConverter;
import app.image.transform.Request;
import app.image.transform.Sink;

import errors.AdapterError;

import mediation.AdContext;
import mediation.AdEventListener;
import mediation.AdShowCallback;
import mediation.AdUnit;
import mediation.FullScreenAdAdapter;

/**
 * Rewarded adapter. Every variant builds the request with RequestBuilder; the variant picks the
 * load callback tag (4, 5, 6).
 */
public final class RewardedAdapter extends FullScreenAdAdapter {
    /**
     * Public and mutable; null until assigned and after destroy, and show treats null as not
     * loaded.
     */
    public RewardedAd rewardedAd;
    /**
     * 0 and 1 select load tags 4 and 5 and show variants 0 and 1; any other value selects tag 6
     * and show variant 2.
     */
    public final int variant;

    public RewardedAdapter(AdContext adContext, AdsFormat adsFormat, AdUnit adUnit, int variant) {
        super(adContext, adsFormat, adUnit);
        this.variant = variant;
    }

    /**
     * Detaching the content callback first keeps late SDK events from reaching the previous
     * AdShowCallback. Once the reference is cleared, a show call reports failure.
     */
    @Override
    public final void destroy() {
        switch (this.variant) {
            case 0:
                RewardedAd rewardedAd = this.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.setFullScreenContentCallback(null);
                    this.rewardedAd = null;
                    return;
                }
                return;
            case 1:
                RewardedAd rewardedAd2 = this.rewardedAd;
                if (rewardedAd2 != null) {
                    rewardedAd2.setFullScreenContentCallback(null);
                    this.rewardedAd = null;
                    return;
                }
                return;
            default:
                RewardedAd rewardedAd3 = this.rewardedAd;
                if (rewardedAd3 != null) {
                    rewardedAd3.setFullScreenContentCallback(null);
                    this.rewardedAd = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void load(Context context, MultiTargetCallback multiTargetCallback) {
        switch (this.variant) {
            case 0:
                AdUnit adUnit = this.adUnit;
                // Unlike InterstitialLoadCallback, this constructor takes the tag last: 4 here,
                // and 5 and 6 in the other branches.
                RewardedAd.load(context, adUnit.adUnitId, RequestBuilder.buildRequest(this.format, adUnit), new RewardedLoadCallback(this, multiTargetCallback, 4));
                return;
            case 1:
                AdUnit adUnit2 = this.adUnit;
                RewardedAd.load(context, adUnit2.adUnitId, RequestBuilder.buildRequest(this.format, adUnit2), new RewardedLoadCallback(this, multiTargetCallback, 5));
                return;
            default:
                AdUnit adUnit3 = this.adUnit;
                RewardedAd.load(context, adUnit3.adUnitId, RequestBuilder.buildRequest(this.format, adUnit3), new RewardedLoadCallback(this, multiTargetCallback, 6));
                return;
        }
    }

    /**
     * adShowCallback must be an AdEventListener; the null path casts it here, and
     * FullScreenCallbackAdapter casts it for each later event.
     */
    @Override
    public final void show(Activity activity, AdShowCallback adShowCallback) {
        switch (this.variant) {
            case 0:
                RewardedAd rewardedAd = this.rewardedAd;
                // A null ad fails immediately through onFailed, and nothing is shown.
                if (rewardedAd != null) {
                    rewardedAd.setFullScreenContentCallback(new FullScreenCallbackAdapter(adShowCallback, 0));
                    // The second argument is the reward listener that RewardedAd.show requires.
                    // Variant 0 uses Request, 1 uses Sink and any other value uses ParamConverter.
                    // The content callback must already be set so that this display's events are
                    // forwarded.
                    this.rewardedAd.show(activity, new Request(14));
                    return;
                } else {
                    ((AdEventListener) adShowCallback).onFailed(AdapterError.create("InternalGAM rewarded object is null or not loaded"));
                    return;
                }
            case 1:
                RewardedAd rewardedAd2 = this.rewardedAd;
                if (rewardedAd2 != null) {
                    rewardedAd2.setFullScreenContentCallback(new FullScreenCallbackAdapter(adShowCallback, 1));
                    this.rewardedAd.show(activity, new Sink(17));
                    return;
                } else {
                    ((AdEventListener) adShowCallback).onFailed(AdapterError.create("InternalGAM rewarded object is null or not loaded"));
                    return;
                }
            default:
                RewardedAd rewardedAd3 = this.rewardedAd;
                if (rewardedAd3 != null) {
                    rewardedAd3.setFullScreenContentCallback(new FullScreenCallbackAdapter(adShowCallback, 2));
                    this.rewardedAd.show(activity, new ParamConverter(18));
                    return;
                } else {
                    ((AdEventListener) adShowCallback).onFailed(AdapterError.create("InternalGAM rewarded object is null or not loaded"));
                    return;
                }
        }
    }
}
