/*
 * Ties a Unity rewarded handler to its FullScreenAdLoader and owns three callbacks built with this
 * object as owner: the load callback with type 0, the content callback with type 1, and the show
 * callback that FullScreenAdLoader passes to RewardedAd.show.
 */
package scar;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import rewards.ShowCallback;

public final class RewardedEventHandler extends AdListenerHolder {
    public final RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, 0);
    public final ShowCallback showCallback = new ShowCallback(this, 4);
    public final FullScreenCallback contentCallback = new FullScreenCallback(this, 1);
    public final FullScreenAdLoader loader;
    public final ScarRewardedAdHandler handler;

    public RewardedEventHandler(ScarRewardedAdHandler handler, FullScreenAdLoader loader) {
        this.handler = handler;
        this.loader = loader;
    }
}
