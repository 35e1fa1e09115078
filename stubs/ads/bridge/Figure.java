// Stand-in for BidMachine's price comparators (merged by R8): kind 0 orders cached ads, any other kind waterfall ad units, highest price first.
package ads.bridge;

import io.bidmachine.protobuf.Waterfall;

import java.util.Comparator;

public final class Figure implements Comparator<Object> {
    private final int kind;

    public Figure(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 0) {
            return Double.compare(((CachedAd) second).adUnit.getPrice(), ((CachedAd) first).adUnit.getPrice());
        }
        return Double.compare(((Waterfall.Configuration.AdUnit) second).getPrice(), ((Waterfall.Configuration.AdUnit) first).getPrice());
    }
}
