/*
 * Holds the interstitial load and full-screen callbacks, each built around this holder, with the
 * Unity interstitial handler and its FullScreenAd; FullScreenAd.requestAd reads loadCallback when
 * adType3 is 0.
 */
package ads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import scar.AdListenerHolder;
import scar.FullScreenCallback;
import scar.InterstitialLoadCallback;

public final class InterstitialListener extends AdListenerHolder {
    public final FullScreenAd adapter;
    public final InterstitialLoadCallback loadCallback;
    public final FullScreenCallback showCallback;
    public final ScarInterstitialAdHandler handler;

    public InterstitialListener(ScarInterstitialAdHandler handler, FullScreenAd adapter) {
        this.loadCallback = new InterstitialLoadCallback(this, 2);
        this.showCallback = new FullScreenCallback(this, 2);
        this.handler = handler;
        this.adapter = adapter;
    }
}
