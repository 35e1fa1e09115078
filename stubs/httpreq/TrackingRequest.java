// Stand-in for the ad SDK's tracking request (sends nothing).
package httpreq;

import java.util.HashMap;

public final class TrackingRequest {
    public final HashMap<String, String> headers = new HashMap<>();

    public TrackingRequest(String url) {
    }

    public void send() {
    }
}
