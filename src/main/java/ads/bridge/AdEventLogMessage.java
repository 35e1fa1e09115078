/*
 * Supplies ad event log lines chosen by kind. Kind 0 reports the cheapest-ad removal using the
 * ad's own string form. Kinds 1 to 3 report load, expiry and destroy, with the ad unit described
 * by PriceLogs. Any other value reports onAdShown.
 */
package ads.bridge;

import logging.MessageSupplier;

public final class AdEventLogMessage implements MessageSupplier {
    public final int kind;
    public final CachedAd ad;


    public AdEventLogMessage(CachedAd ad,int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:{
                return String.format("Remove cheapest ad (%s)", ad);
            }
            case 1:{
                return "load (" + PriceLogs.describeAdUnit(ad.adUnit) + ")";
            }
            case 2:{
                return "onExpired (" + PriceLogs.describeAdUnit(ad.adUnit) + ")";
            }
            case 3:{
                return "destroy (" + PriceLogs.describeAdUnit(ad.adUnit) + ")";
            }
        }

        return "onAdShown (" + PriceLogs.describeAdUnit(ad.adUnit) + ")";
    }
}
