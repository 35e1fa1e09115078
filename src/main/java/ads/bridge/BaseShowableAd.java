/*
 * Abstract ShowableAd layer that adds nothing of its own; its constructor passes all five
 * arguments straight to ShowableAd.
 */
package ads.bridge;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class BaseShowableAd extends ShowableAd {

    public BaseShowableAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry networkRegistry) {
        super(clickHandler, scheduler, adsFormat, adUnit, networkRegistry);
    }

}
