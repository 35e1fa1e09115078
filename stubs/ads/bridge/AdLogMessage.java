// Stand-in for BidMachine's cached-ad log message (kind 1: load started).
package ads.bridge;

public final class AdLogMessage implements logging.MessageSupplier {
    public final CachedAd ad;
    public final int kind;

    public AdLogMessage(CachedAd ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return "(" + ad.adsFormat + ") load started";
    }
}
