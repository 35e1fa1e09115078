/*
 * Holder with final fields that pairs an estimated price with the ad unit id it belongs to.
 */
package ads.bridge;

import io.bidmachine.protobuf.Waterfall;

public final class PriceEntry {

    public final Waterfall.Result.EstimatedPrice price;
    public final String adUnitId;

    public PriceEntry(Waterfall.Result.EstimatedPrice price, String adUnitId) {
        this.price = price;
        this.adUnitId = adUnitId;
    }
}
