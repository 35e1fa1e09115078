/*
 * Extends CachedAd with a show step; DispatchRunnable opcode 1 sets state to 4 before calling show
 * and reports any throw through onShowFailed.
 */
package ads.bridge;

import android.app.Activity;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class ShowableAd extends CachedAd {

    public ShowableAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry networkRegistry) {
        super(clickHandler, scheduler, adsFormat, adUnit, networkRegistry);
    }

    public abstract void show(Activity activity, AdCallbackImpl adCallback);
}
