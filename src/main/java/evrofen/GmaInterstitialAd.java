/*
 * Ad Manager interstitial placement. load requests an AdManagerInterstitialAd for the unit's id,
 * using the request built from the unit, and hands the result to an InterstitialLoadCallback. show
 * plays the stored ad after attaching a full-screen callback for the controller. This class never
 * assigns interstitialAd; while it is null, show reports an AdapterError through onShowFailed, and
 * destroy detaches both callbacks and drops the reference.
 */
package evrofen;

import admob.FullScreenCallback;
import admob.InterstitialLoadCallback;

import android.app.Activity;
import android.content.Context;

import ads.bridge.AdCallbackImpl;
import ads.bridge.AdNetworkRegistry;
import ads.bridge.BaseShowableAd;
import ads.bridge.CallbackAdapter;
import ads.bridge.ClickHandler;
import ads.bridge.TaskScheduler;
import ads.bridge.WaterfallResultHandler;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import errors.AdapterError;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit;

public final class GmaInterstitialAd extends BaseShowableAd {
   public AdManagerInterstitialAd interstitialAd;

   @Override
   public void destroy() {
      if(this.interstitialAd != null) {
         this.interstitialAd.setFullScreenContentCallback((FullScreenContentCallback)null);
         this.interstitialAd.setOnPaidEventListener((OnPaidEventListener)null);
         this.interstitialAd = null;
      }

   }

   @Override
   public void load(Context context, WaterfallResultHandler callback) {
      AdManagerInterstitialAd.load(context, this.adUnit.getAdUnitId(), AdRequestUtils.buildAdRequest(this.adUnit), new InterstitialLoadCallback(2, this, callback));
   }

   public GmaInterstitialAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat format, AdUnit unit, AdNetworkRegistry registry) {
      super(clickHandler, scheduler, format, unit, registry);
   }

   @Override
   public void show(Activity activity, AdCallbackImpl controller) {
      if(this.interstitialAd != null) {
         // The content callback is attached before show so the controller receives the show events
         // from the start.
         this.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(controller, 1));
         this.interstitialAd.show(activity);
      } else {
         AdapterError bmError = AdapterError.create("Internal GAM interstitial object is null or not loaded");
         ((CallbackAdapter) controller).onShowFailed(bmError);
      }

   }
}
