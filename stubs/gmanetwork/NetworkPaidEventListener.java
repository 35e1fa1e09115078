// Stand-in for a BidMachine GAM interstitial paid-event listener.
package gmanetwork;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class NetworkPaidEventListener implements OnPaidEventListener {
    public final NetworkInterstitialAd ad;

    public NetworkPaidEventListener(NetworkInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
    }
}
