/*
 * Loads a banner through the ScarAdLoader base. requestAd places the AdView in the container,
 * sizes it from adWidth and adHeight, sets the unit id from adConfig and attaches the load
 * listener held by the BannerListener holder before loading.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adapi.AdConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import scar.AdListenerHolder;
import scar.ScarAdLoader;

public final class AdMobBannerAd extends ScarAdLoader {
    public int adHeight;
    public int adWidth;
    public AdView adView;
    public RelativeLayout container;

    public AdMobBannerAd(Context context, AdConfig adConfig, Object scarAdapter, com.unity3d.scar.adapter.common.c loaderSource, int adType) {
        super(context, adConfig, scarAdapter, loaderSource, adType);
    }

    @Override
    public final void requestAd(AdRequest request) {
        ViewGroup container = this.container;
        BaseAdView adView = this.adView;
        // Both views must be assigned before the call; otherwise the request is dropped and no
        // listener is told.
        if (container == null || adView == null) {
            return;
        }
        // Android throws if adView already has a parent, so a second requestAd on the same view
        // fails here unless the view was removed first.
        container.addView(adView);
        adView.setAdSize(new AdSize(this.adWidth, this.adHeight));
        adView.setAdUnitId(this.adConfig.adUnitId);
        adView.setAdListener(((BannerListener) (AdListenerHolder) this.holder).loadListener);
        adView.loadAd(request);
    }
}
