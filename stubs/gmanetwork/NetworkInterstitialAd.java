// Stand-in for a third copy of BidMachine's GAM interstitial ad (a posted event runs at once).
package gmanetwork;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public class NetworkInterstitialAd {
    public AdManagerInterstitialAd interstitialAd;

    public void post(Runnable task) {
        task.run();
    }
}
