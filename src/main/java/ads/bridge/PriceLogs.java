/*
 * Formats ad units and estimated prices into readable log fragments, which LogMessageSupplier
 * joins into onAdLoaded and onPaidEvent lines.
 */
package ads.bridge;

import io.bidmachine.protobuf.Waterfall;

public abstract class PriceLogs {

    public static String describeAdUnit(Waterfall.Configuration.AdUnit adUnit) {
        return (new StringBuilder())
                .append("adUnitId - ")
                .append(adUnit.getAdUnitId())
                .append(", price - ")
                .append(adUnit.getPrice())
                .toString();
    }

    public static String describePrice(Waterfall.Result.EstimatedPrice estimatedPrice) {
        // A null price yields fixed text instead of throwing, so ads without an estimate can still
        // be logged.
        if (estimatedPrice == null) return "estimated price - null";
        return "estimated price - " + estimatedPrice.getValue().getValue() + " " + estimatedPrice.getCurrency().getValue() + ", precision - " + estimatedPrice.getPrecision().getValue();
    }
}
