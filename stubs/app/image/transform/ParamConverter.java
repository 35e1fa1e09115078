// Stand-in for an SDK's parameter value converter.
package app.image.transform;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class ParamConverter implements OnUserEarnedRewardListener {
    public final int kind;

    public ParamConverter(int kind) {
        this.kind = kind;
    }

    public String asString(Object value) {
        return value instanceof String ? (String) value : null;
    }

    public Float asFloat(Object value) {
        return value instanceof Float ? (Float) value : null;
    }

    public Integer asInteger(Object value) {
        return value instanceof Integer ? (Integer) value : null;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
