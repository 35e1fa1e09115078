/*
 * Links a Unity banner handler with its BannerAdLoader and owns the listener that the loader
 * attaches to the AdView.
 */
package scar;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class BannerEventHandler extends AdListenerHolder {
    public final com.appodeal.ads.adapters.admobnative.banner.a_2 adListener = new com.appodeal.ads.adapters.admobnative.banner.a_2(this, 2);
    public final BannerAdLoader loader;
    public final ScarBannerAdHandler handler;

    public BannerEventHandler(ScarBannerAdHandler handler, BannerAdLoader loader) {
        this.handler = handler;
        this.loader = loader;
    }
}
