// Stand-in for a third copy of BidMachine's GAM rewarded ad (a posted event runs at once).
package rewardedads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class NetworkRewardedAd {
    public RewardedAd rewardedAd;

    public void post(Runnable task) {
        task.run();
    }
}
