// Stand-in for PubNative HyBid's web view.
package net.pubnative.lite.sdk.views;

public class PNWebView {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
