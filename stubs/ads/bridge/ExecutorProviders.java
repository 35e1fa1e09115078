// Stand-in for BidMachine's log message for a cheaper cached ad dropped from the cache.
package ads.bridge;

import logging.MessageSupplier;

public final class ExecutorProviders implements MessageSupplier {
    private final CachedAd ad;

    public ExecutorProviders(CachedAd ad, int kind) {
        this.ad = ad;
    }

    @Override
    public Object get() {
        return "Cache is full, dequeue the cheapest ad (" + ad + ")";
    }
}
