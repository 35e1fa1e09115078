// Stand-in for a Volley-style queued request.
package network;

public class QueuedRequest {
    private boolean delivered;

    public void markDelivered() {
        delivered = true;
    }

    public void addMarker(String tag) {
    }
}
