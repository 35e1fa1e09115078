/*
 * Wraps a Google Ad Manager banner view of a fixed size for the AdManagerBaseAd lifecycle. load
 * builds a fresh AdManagerAdView, wires an AdListenerAdapter of kind 0 and a PaidEventForwarder
 * back to this object, and then requests an ad. destroy detaches the paid listener and releases
 * the view. getAdView returns null before load and after destroy.
 */
package admob;

import ads.bridge.AdManagerBaseAd;
import ads.bridge.AdNetworkRegistry;
import ads.bridge.ClickHandler;
import ads.bridge.TaskScheduler;
import ads.bridge.WaterfallResultHandler;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public final class AdManagerBannerAd extends AdManagerBaseAd {
    public AdManagerAdView adView;
    /**
     * Chosen by AdMobAdapter2.createAd from the requested format, for example MEDIUM_RECTANGLE for
     * Banner_300x250.
     */
    public final AdSize adSize;

    public AdManagerBannerAd(ClickHandler clickHandler, TaskScheduler taskScheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry adNetworkRegistry, AdSize adSize) {
        super(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry);
        this.adSize = adSize;
    }

    @Override
    public final void destroy() {
        // Because destroy nulls the field, calling it twice or before load does nothing.
        AdManagerAdView adManagerAdView = this.adView;
        if (adManagerAdView != null) {
            adManagerAdView.setOnPaidEventListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final void load(Context context, WaterfallResultHandler waterfallResultHandler) {
        this.adView = new AdManagerAdView(context);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills its parent in both width
        // and height.
        this.adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        AdManagerAdView adManagerAdView = this.adView;
        Waterfall.Configuration.AdUnit adUnit = this.adUnit;
        adManagerAdView.setAdUnitId(adUnit.getAdUnitId());
        // Kind 0 routes SDK callbacks back to this object; the waterfall handler is stored as the
        // adapter's target, where the posted runnables can reach it.
        this.adView.setAdListener(new AdListenerAdapter(this, waterfallResultHandler, 0));
        this.adView.setOnPaidEventListener(new PaidEventForwarder(this));
        this.adView.setAdSize(this.adSize);
        // The listeners, unit id and size are all set before loadAd, so the request and its first
        // callbacks already use them.
        this.adView.loadAd(AdmobUtils.buildRequest(adUnit));
    }

    @Override
    public final AdManagerAdView getAdView() {
        return this.adView;
    }
}
