// Stand-in for a BidMachine GAM rewarded paid-event listener.
package rewardedads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class NetworkPaidListener implements OnPaidEventListener {
    public final NetworkRewardedAd ad;

    public NetworkPaidListener(NetworkRewardedAd ad) {
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
    }
}
