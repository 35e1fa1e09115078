// Stand-in for PubNative HyBid's content-info view.
package net.pubnative.lite.sdk.views;

public class PNAPIContentInfoView {
    public boolean open;

    public void closeLayout() {
        open = false;
    }
}
