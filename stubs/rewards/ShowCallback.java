// Stand-in for Unity Ads SCAR's earned-reward relay (renamed by R8): kind 4 serves scar.RewardedEventHandler, kind 6 ads.RewardedListener.
package rewards;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class ShowCallback implements OnUserEarnedRewardListener {
    private final Object owner;
    private final int kind;

    public ShowCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (kind == 4) {
            ((scar.RewardedEventHandler) owner).handler.onUserEarnedReward();
        } else {
            ((ads.RewardedListener) owner).handler.onUserEarnedReward();
        }
    }
}
