// Stand-in for BidMachine's next-waterfall request callback.
package ads.bridge;

import core.HttpRequest;

public final class Defaults implements HttpRequest.Callback, HttpRequest.CancelCallback {
    public final WaterfallController controller;

    public Defaults(WaterfallController controller) {
        this.controller = controller;
    }
}
