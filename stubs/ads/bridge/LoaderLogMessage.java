// Stand-in for BidMachine's waterfall-loader log messages: kind 0 start, any other kind finish.
package ads.bridge;

import logging.MessageSupplier;

public final class LoaderLogMessage implements MessageSupplier {
    private final WaterfallLoader loader;
    private final int kind;

    public LoaderLogMessage(WaterfallLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return "(" + loader.adsFormat + ") " + (kind == 0 ? "Waterfall load started" : "Waterfall load finished");
    }
}
