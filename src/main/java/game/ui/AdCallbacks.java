/*
 * Receives Appodeal interstitial and rewarded video events and Yandex interstitial load results,
 * and writes what it learns into the shared AdManager: loads set interstitialLoaded, shows call
 * markShown, and failures ask for another ad through requestAd. Load failures retry only while
 * AdManager.adType still names the failing network (33 Appodeal, 42 Yandex), but show failures
 * retry whatever the current type is. A finished rewarded video either handles a skip or loads a
 * level, depending on the rewardAmount stored by showConfirmDialog.
 */
package game.ui;

import androidx.annotation.NonNull;

import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.obnevo.worldpuzzle.Game;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;


public final class AdCallbacks implements InterstitialCallbacks, RewardedVideoCallbacks, InterstitialAdLoadListener {

    public final AdManager manager;

    public AdCallbacks(AdManager manager) { this.manager = manager; }

    /**
     * markShown sets adOpen, so requestAd is ignored until something clears it again.
     */
    @Override public void onInterstitialShown() { Game.logEvent("mindgames_advertise", "Appodeal", "Show"); AdManager.markShown(); }
    @Override public void onInterstitialClicked() { Game.logEvent("appodeal_click", "Appodeal", AdManager.CONTENT_CLICK); }
    @Override public void onInterstitialClosed() {}
    /**
     * showAd reads this flag, together with Appodeal's own cache state.
     */
    @Override public void onInterstitialLoaded(boolean isPrecache) { manager.interstitialLoaded = true; }
    @Override public void onInterstitialFailedToLoad() {
        if (AdManager.adType == 33) manager.requestAd();
    }

    @Override public void onInterstitialExpired() {}

    @Override public void onInterstitialShowFailed() {
        manager.requestAd();
    }

    @Override public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        manager.yandexInterstitial = interstitialAd;
        manager.interstitialLoaded = true;
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        // Try the next Yandex block id, wrapping around
        if (AdManager.adType == 42) {
            manager.blockIndex += 1;
            // With three block ids, an index of 2 becomes 3 and wraps to 0 before the next load
            // request.
            manager.blockIndex = manager.blockIndex >= manager.yandexBlockIds.length ? 0 : manager.blockIndex;
            manager.requestAd();
        }
    }

    @Override public void onRewardedVideoLoaded(boolean b) {
        manager.interstitialLoaded = true;
    }

    @Override public void onRewardedVideoFinished(double amount, @NonNull String name) {
        try {
            if (manager.rewardAmount > 0) {
                // Amounts of 99999 or more mean a skip: settings open when a menu exists,
                // otherwise the next level starts.
                if (manager.rewardAmount >= 99999) {
                    Game.logEvent("skip_reward_done", "Appodeal onRewardedVideoFinished", "Видео");
                    if (Game.scene != null && Game.scene.menu != null)Game.scene.menu.openSettings();
                    else if (Game.scene != null && Game.scene.level != null) Game.scene.level.startNextLevel();
                } else {
                    Game.logEvent("rewarded_done", "Appodeal onRewardedVideoFinished", "Видео");
                    Game.scene.level.loadLevel(Game.scene.level.indexOfLevel(manager.rewardAmount));
                    // Cleared after loading so that a later finish event does nothing with the old
                    // amount.
                    manager.rewardAmount = 0;
                    SceneNode hud = Game.scene.hud;
                    // The HUD is flagged for removal only while it is attached to a parent.
                    if (hud.getParent() != null) { hud.removeFlag = true; }
                }
            }
        } catch (Exception e) { ContentLoader.logError(e, null); }
    }

    @Override public void onRewardedVideoShown() { Game.logEvent("mindgames_advertise", "Appodeal_Rewarded", "Show"); }
    @Override public void onRewardedVideoClicked() {}
    @Override public void onRewardedVideoFailedToLoad() { if (AdManager.adType == 33) manager.requestAd(); }
    @Override public void onRewardedVideoShowFailed() { manager.requestAd(); }
    @Override public void onRewardedVideoClosed(boolean b) {}
    @Override public void onRewardedVideoExpired() {}
}
