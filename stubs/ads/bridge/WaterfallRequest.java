// Stand-in for BidMachine's next-waterfall request (posts the waterfall result to the refresh URL).
package ads.bridge;

import core.HttpRequest;
import io.bidmachine.protobuf.Waterfall;

public final class WaterfallRequest extends HttpRequest {
    public final String url;
    public final Waterfall.Result body;
    public final int timeoutMs;

    public WaterfallRequest(String url, Waterfall.Result body, int timeoutMs) {
        this.url = url;
        this.body = body;
        this.timeoutMs = timeoutMs;
    }
}
