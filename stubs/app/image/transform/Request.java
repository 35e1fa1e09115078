// Stand-in for an SDK's image request.
package app.image.transform;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class Request implements OnUserEarnedRewardListener {
    public final int kind;

    public Request(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
