/*
 * Loads a banner by attaching the AdView to its container, configuring it from the loader's size
 * fields and config, then requesting an ad with the event handler's listener.
 */
package scar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adapi.AdConfig;

public final class BannerAdLoader extends ScarAdLoader {
    public RelativeLayout bannerContainer;
    public AdView adView;
    public int width;
    public int height;

    public BannerAdLoader(Context context, AdConfig adConfig, Object source, com.unity3d.scar.adapter.common.c adapter, int type) {
        super(context, adConfig, source, adapter, type);
    }

    @Override
    public final void requestAd(AdRequest adRequest) {
        AdView adView = this.adView;
        ViewGroup container = this.bannerContainer;
        // Both views must be set first; if either is null the request is dropped with no callback.
        if (container != null && adView != null) {
            container.addView(adView);
            adView.setAdSize(new AdSize(this.width, this.height));
            adView.setAdUnitId(this.adConfig.adUnitId);
            // The holder must be a BannerEventHandler, or this cast throws ClassCastException.
            adView.setAdListener(((BannerEventHandler) this.holder).adListener);
            adView.loadAd(adRequest);
        }
    }
}
