// Stand-in for a third copy of BidMachine's GAM banner ad (a posted event runs at once).
package gmanetwork;

import ads.bridge.AdEventListener;

public class NetworkBannerAd {
    public AdEventListener listener;

    public AdEventListener getListener() {
        return listener;
    }

    public void post(Runnable task) {
        task.run();
    }
}
