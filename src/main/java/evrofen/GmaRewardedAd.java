/*
 * Rewarded placement backed by a RewardedAd. load requests the ad for the unit's id, using the
 * request built from the unit, and hands the result to a RewardedLoadCallback. show plays the
 * stored ad with a full-screen callback for the controller. This class never assigns rewardedAd;
 * while it is null, show sends an AdapterError to onShowFailed instead, and destroy detaches both
 * callbacks and drops the reference.
 */
package evrofen;

import admob.FullScreenCallback;
import admob.RewardedLoadCallback;

import android.app.Activity;
import android.content.Context;

import ads.bridge.AdCallbackImpl;
import ads.bridge.AdNetworkRegistry;
import ads.bridge.CallbackAdapter;
import ads.bridge.ClickHandler;
import ads.bridge.InterstitialShowableAd;
import ads.bridge.TaskScheduler;
import ads.bridge.WaterfallResultHandler;

import com.appodeal.ads.utils.reflection.a_2;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import errors.AdapterError;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit;

public final class GmaRewardedAd extends InterstitialShowableAd {
   public RewardedAd rewardedAd;

   @Override
   public void destroy() {
      if(this.rewardedAd != null) {
         this.rewardedAd.setFullScreenContentCallback((FullScreenContentCallback)null);
         this.rewardedAd.setOnPaidEventListener((OnPaidEventListener)null);
         this.rewardedAd = null;
      }

   }

   @Override
   public void load(Context context, WaterfallResultHandler callback) {
      RewardedAd.load(context, this.adUnit.getAdUnitId(), AdRequestUtils.buildAdRequest(this.adUnit), new RewardedLoadCallback(this, callback, 2));
   }

   public GmaRewardedAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat format, AdUnit unit, AdNetworkRegistry registry) {
      super(clickHandler, scheduler, format, unit, registry);
   }

   @Override
   public void show(Activity activity, AdCallbackImpl controller) {
      if(this.rewardedAd != null) {
         this.rewardedAd.setFullScreenContentCallback(new FullScreenCallback(controller, 1));
         // The second argument fills the reward-listener parameter that RewardedAd.show requires,
         // and a new a_2 is made for each show.
         this.rewardedAd.show(activity, new a_2());
      } else {
         AdapterError bmError = AdapterError.create("Internal GAM rewarded object is null or not loaded");
         ((CallbackAdapter) controller).onShowFailed(bmError);
      }

   }
}
