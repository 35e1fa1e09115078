/*
 * Ties a Unity interstitial handler to its FullScreenAdLoader and owns the type-0 load and content
 * callbacks, which are built with this object as owner so Google events route back to handler and
 * loader.
 */
package scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialEventHandler extends AdListenerHolder {
    public final InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, 0);
    public final FullScreenCallback contentCallback = new FullScreenCallback(this, 0);
    public final FullScreenAdLoader loader;
    public final ScarInterstitialAdHandler handler;

    public InterstitialEventHandler(ScarInterstitialAdHandler handler, FullScreenAdLoader loader) {
        this.handler = handler;
        this.loader = loader;
    }
}
