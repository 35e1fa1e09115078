// Stand-in for BidMachine's waterfall ad listener handed to each created ad.
package ads.bridge;

public final class WaterfallAdListener {
    public final WaterfallLoader loader;
    public final int kind;

    public WaterfallAdListener(WaterfallLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }
}
