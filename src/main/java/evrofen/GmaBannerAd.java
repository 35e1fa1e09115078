/*
 * Google Ad Manager banner placement. load creates a fresh AdManagerAdView sized by the AdSize
 * chosen at construction, wires the listener adapter and a paid-event listener, and starts loading
 * with the unit's request. getAdView exposes that view, and destroy detaches the paid listener,
 * destroys the view and clears the field.
 */
package evrofen;

import admob.AdListenerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import ads.bridge.AdManagerBaseAd;
import ads.bridge.AdNetworkRegistry;
import ads.bridge.ClickHandler;
import ads.bridge.TaskScheduler;
import ads.bridge.WaterfallResultHandler;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit;

public final class GmaBannerAd extends AdManagerBaseAd {
   /**
    * Null before load and after destroy; each load call assigns a new view.
    */
   public AdManagerAdView adView;
   public final AdSize adSize;

   @Override
   public void destroy() {
      if(this.adView != null) {
         this.adView.setOnPaidEventListener((OnPaidEventListener)null);
         this.adView.destroy();
         this.adView = null;
      }

   }

   @Override
   public void load(Context context, WaterfallResultHandler callback) {
      this.adView = new AdManagerAdView(context);
      // -1 is MATCH_PARENT for width and height, so the banner view fills its container.
      this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      this.adView.setAdUnitId(this.adUnit.getAdUnitId());
      this.adView.setAdListener(new AdListenerAdapter(this, callback, 2));
      this.adView.setOnPaidEventListener(new BannerPaidListener(this));
      this.adView.setAdSize(this.adSize);
      this.adView.loadAd(AdRequestUtils.buildAdRequest(this.adUnit));
   }

   @Override
   public AdManagerAdView getAdView() {
      return this.adView;
   }

   public GmaBannerAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat format, AdUnit unit, AdNetworkRegistry registry, AdSize adSize) {
      super(clickHandler, scheduler, format, unit, registry);
      this.adSize = adSize;
   }
}
