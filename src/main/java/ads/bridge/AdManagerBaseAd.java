/*
 * Abstract cached ad that hands all five construction arguments unchanged to CachedAd and requires
 * each subclass to expose the AdManagerAdView it displays.
 */
package ads.bridge;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class AdManagerBaseAd extends CachedAd {

    public AdManagerBaseAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry networkRegistry) {
        super(clickHandler, scheduler, adsFormat, adUnit, networkRegistry);
    }

    public abstract AdManagerAdView getAdView();

}
