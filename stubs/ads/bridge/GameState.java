// Stand-in for BidMachine's GAM network interface (the owner of the waterfall controllers).
package ads.bridge;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public interface GameState {
    /** Creates the network's ad for one waterfall unit; null when the network cannot make one. */
    default CachedAd createAd(ClickHandler placement, TaskScheduler scheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, Object listener) {
        return null;
    }
}
