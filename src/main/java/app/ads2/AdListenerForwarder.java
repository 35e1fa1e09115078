/*
 * Passes rewarded-ad callbacks back to the owning display controller. Loaded, expired, reward and
 * started events go straight to the owner's callback, while failures go through the owner's
 * handleAdFailed.
 */
package app.ads2;

import callback.RewardedAdCallback;
import adapter.chartboost.BidUtils;
import adapter.chartboost.ChartboostFactory;
import adapter.chartboost.Supplier;

public final class AdListenerForwarder implements RewardedAdCallback {

    /**
     * Display controller whose callback or failure handler receives each forwarded event; it is
     * set once in the constructor.
     */
    public final AdDisplayController owner;

    public AdListenerForwarder(AdDisplayController adDisplayController) {
        this.owner = adDisplayController;
    }

    @Override
    public final void onAdLoaded(ChartboostFactory chartboostFactory) {
        this.owner.callback.onAdLoaded(chartboostFactory);
    }

    @Override
    public final void onAdFailed(BidUtils bidUtils, io.bidmachine.ads.networks.amazon.b_2 amazonPricePoint) {
        this.owner.handleAdFailed((BidUtils) bidUtils, amazonPricePoint);
    }

    @Override
    public final void onAdExpired(Supplier supplier, io.sentry.config.d consentHolder) {
        this.owner.callback.onAdExpired(supplier, consentHolder);
    }

    /**
     * For clicks and closes the owner's callback is cast to RewardedAdCallback, so a callback of
     * another type throws ClassCastException here.
     */
    @Override
    public final void onAdClicked(ChartboostFactory chartboostFactory) {
        ((RewardedAdCallback) this.owner.callback).onAdClicked(chartboostFactory);
    }

    @Override
    public final void onAdClosed(Supplier supplier) {
        ((RewardedAdCallback) this.owner.callback).onAdClosed(supplier);
    }

    @Override
    public final void onAdReward(ChartboostFactory chartboostFactory, io.sentry.config.d consentHolder) {
        this.owner.callback.onAdReward(chartboostFactory, consentHolder);
    }

    @Override
    public final void onAdStarted(BidUtils bidUtils) {
        this.owner.callback.onAdStarted((BidUtils) bidUtils);
    }
}
