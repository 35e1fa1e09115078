/*
 * Builds AdManager's reserve log line when read. Kind 0 gives "Reserve ad"; any other value gives
 * "UnReserve ad".
 */
package ads.bridge;

import io.bidmachine.NetworkAdUnit;

import logging.MessageSupplier;

public final class ReserveLogMessage implements MessageSupplier {
    public final int kind;
    public final AdManager manager;
    public final NetworkAdUnit adUnit;
    public final CachedAd ad;

    public ReserveLogMessage(AdManager manager,NetworkAdUnit adUnit, CachedAd ad,int kind) {
        this.kind = kind;
        this.manager = manager;
        this.adUnit = adUnit;
        this.ad = ad;
    }

    @Override
    public final Object get() {
        // Counts are taken when get runs, not when the message is created. They read as assigned /
        // total for the ad's format, so "2 / 5" means two reserved out of five cached. Reading
        // them takes unitsLock and then adsLock, one after the other.
        switch (kind){
            case 0:{
                return String.format("Reserve ad (" +
                                "networkAdUnitId - %s, " +
                                "%s, " +
                                "%s / %s)",
                        adUnit.getId(),
                        ad,
                        manager.countAssignedAds(ad.adsFormat),
                        manager.countAds(ad.adsFormat));
            }
        }
        return String.format("UnReserve ad (" +
                        "networkAdUnitId - %s, " +
                        "%s, " +
                        "%s / %s)",
                        adUnit.getId(),
                        ad,
                        manager.countAssignedAds(ad.adsFormat),
                        manager.countAds(ad.adsFormat));
    }
}
