/*
 * Wraps a Google Mobile Ads rewarded ad as a waterfall showable ad. load builds the request from
 * the ad unit and passes a mode 0 RewardedLoadCallback, which stores the loaded ad in rewardedAd.
 * show needs that field to be set, and destroy clears it, so the usual order is load, then show,
 * then destroy.
 */
package admob;

import ads.bridge.AdCallbackImpl;
import ads.bridge.CallbackAdapter;
import ads.bridge.ClickHandler;
import ads.bridge.AdNetworkRegistry;
import ads.bridge.InterstitialShowableAd;
import ads.bridge.TaskScheduler;
import ads.bridge.WaterfallResultHandler;
import errors.AdapterError;
import reward.UserRewardListener;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class AdmobRewardedAd extends InterstitialShowableAd {
    /**
     * Null before a successful load and after destroy; show() reports a failure through the
     * callback while it is null.
     */
    public RewardedAd rewardedAd;

    @Override // ads.bridge.InterstitialShowableAd
    public final void destroy() {
        // Both listeners are cleared before the reference is dropped; a second destroy finds null
        // and does nothing.
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
            this.rewardedAd.setOnPaidEventListener(null);
            this.rewardedAd = null;
        }
    }

    @Override // ads.bridge.InterstitialShowableAd
    public final void load(Context context, WaterfallResultHandler resultHandler) {
        Waterfall.Configuration.AdUnit adUnit = this.adUnit;
        RewardedAd.load(context, adUnit.getAdUnitId(), AdmobUtils.buildRequest(adUnit), new RewardedLoadCallback(this, resultHandler, 0));
    }

    @Override // ads.bridge.InterstitialShowableAd
    public final void show(Activity activity, AdCallbackImpl adCallbackImpl) {
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            // The full-screen callback is attached before show() is called, so content events from
            // that show reach adCallbackImpl.
            rewardedAd.setFullScreenContentCallback(new FullScreenCallback(adCallbackImpl, 0));
            this.rewardedAd.show(activity, new UserRewardListener());
            return;
        }
        AdapterError error = AdapterError.create("Internal GAM rewarded object is null or not loaded");
        ((CallbackAdapter) adCallbackImpl).onShowFailed(error);
    }

    public AdmobRewardedAd(ClickHandler clickHandler, TaskScheduler taskScheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry adNetworkRegistry) {
        super(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry);
    }
}
