// Stand-in for the Facebook SDK's CAPI response handler (requeues events on a retryable failure).
package callbacks;

import java.util.List;
import java.util.Map;

import capi.CapiRequests;

public final class CapiResponseHandler {
    public final List<Map<String, Object>> events;
    public final int kind;

    public CapiResponseHandler(List<Map<String, Object>> events, int kind) {
        this.events = events;
        this.kind = kind;
    }

    public void invoke(String response, Integer code) {
        if (code != null && code == 503) {
            CapiRequests.transformedEvents.addAll(0, events);
        }
    }
}
