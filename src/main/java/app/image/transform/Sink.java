package app.image.transform;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import game.ui.ButtonListener;
import game.ui.HintScene;

/**
 * Kind 18 listens to the level help hint: a tap or the timeout hides the hint. Kind 17 is the
 * rewarded-ad reward listener, whose reward the ad's own callbacks report.
 */
public final class Sink implements ButtonListener, OnUserEarnedRewardListener {
    public final int kind;

    public Sink(int kind) {
        this.kind = kind;
    }

    @Override
    public void onButton(int buttonValue) {
        HintScene.hideMessage();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
