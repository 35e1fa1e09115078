/*
 * Lazily builds one log line for a cached ad: get() formats the ad unit and estimated price
 * through PriceLogs and wraps them in an onPaidEvent or onAdLoaded message.
 */
package ads.bridge;

import io.bidmachine.protobuf.Waterfall;

import logging.MessageSupplier;

public final class LogMessageSupplier implements MessageSupplier {

    public final CachedAd ad;
    public final Waterfall.Result.EstimatedPrice price;
    public final int variant;

    public LogMessageSupplier(CachedAd ad, Waterfall.Result.EstimatedPrice price, int variant) {
        this.variant = variant;
        this.ad = ad;
        this.price = price;
    }

    public final Object get() {
        String adUnit = PriceLogs.describeAdUnit(ad.adUnit);
        String estimatedPrice = PriceLogs.describePrice(price);
        // Variant 0 selects the onPaidEvent label, and any other value produces the onAdLoaded
        // label.
        switch (variant) {
            case 0 : return androidx.constraintlayout.core.widgets.analyzer.a_2.q("onPaidEvent (", adUnit, ", ", estimatedPrice, ")");
            default: return androidx.constraintlayout.core.widgets.analyzer.a_2.q("onAdLoaded (", adUnit, ", ", estimatedPrice, ")");
        }
    }
}
