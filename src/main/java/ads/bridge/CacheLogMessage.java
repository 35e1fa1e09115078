/*
 * Supplies the log line for storing or removing an ad in AdManager's cache. Kind 0 reports a
 * removal; any other value reports a store.
 */
package ads.bridge;

import logging.MessageSupplier;

public final class CacheLogMessage implements MessageSupplier {
    public final int kind;
    public final AdManager manager;
    public final CachedAd ad;

    public  CacheLogMessage(AdManager manager, CachedAd ad, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:{
                return String.format("Remove ad from caches (%s, size - %s)", ad, manager.countAds(ad.adsFormat));
            }
        }
        return String.format("Store ad (%s, size - %s)", ad, manager.countAds(ad.adsFormat));
    }
}
