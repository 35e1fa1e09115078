/*
 * Abstract ShowableAd subtype whose constructor hands every argument unchanged to ShowableAd,
 * adding no state or behaviour of its own.
 */
package ads.bridge;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class InterstitialShowableAd extends ShowableAd {

    public InterstitialShowableAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry networkRegistry) {
        super(clickHandler, scheduler, adsFormat, adUnit, networkRegistry);
    }
}
