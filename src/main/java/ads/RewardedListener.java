/*
 * Groups the rewarded-ad load, reward and full-screen callbacks with the Unity rewarded handler
 * and the FullScreenAd, which reads loadCallback in requestAd and rewardCallback in show.
 */
package ads;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import rewards.ShowCallback;

import scar.AdListenerHolder;
import scar.FullScreenCallback;
import scar.RewardedLoadCallback;

public final class RewardedListener extends AdListenerHolder {
    public final FullScreenAd adapter;
    public final FullScreenCallback showCallback;
    public final RewardedLoadCallback loadCallback;
    public final ShowCallback rewardCallback;
    public final ScarRewardedAdHandler handler;

    public RewardedListener(ScarRewardedAdHandler handler, FullScreenAd adapter) {
        // The callbacks receive this holder before handler and adapter are assigned, so they must
        // not read those fields while being built.
        this.loadCallback = new RewardedLoadCallback(this, 1);
        this.rewardCallback = new ShowCallback(this, 6);
        this.showCallback = new FullScreenCallback(this, 3);
        this.handler = handler;
        this.adapter = adapter;
    }
}
