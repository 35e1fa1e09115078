/*
 * Bundles the banner's load listener, built from this holder with selector 3, with the Unity
 * banner handler and the AdMobBannerAd that reads loadListener in requestAd.
 */
package ads;

import com.appodeal.ads.adapters.admobnative.banner.a_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import scar.AdListenerHolder;

public final class BannerListener extends AdListenerHolder {
    public final AdMobBannerAd adapter;
    public final a_2 loadListener;
    public final ScarBannerAdHandler handler;

    public BannerListener(ScarBannerAdHandler handler, AdMobBannerAd adapter) {
        this.loadListener = new a_2(this, 3);
        this.handler = handler;
        this.adapter = adapter;
    }
}
