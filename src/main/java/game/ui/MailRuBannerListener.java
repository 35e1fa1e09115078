/*
 * Maps myTarget banner events onto the shared AdManager flags and the ad queue.
 */
package game.ui;

import androidx.annotation.NonNull;

import com.my.target.ads.MyTargetView;
import com.my.target.common.models.IAdLoadingError;
import com.obnevo.worldpuzzle.Game;

public final class MailRuBannerListener implements MyTargetView.MyTargetViewListener {

    public final AdManager manager;

    public MailRuBannerListener(AdManager manager) { this.manager = manager; }

    /**
     * Marks the ad as shown only once the banner view exists in AdManager.
     */
    @Override public void onLoad(@NonNull MyTargetView myTargetView) { if (AdManager.myTargetBanner != null)AdManager.markShown(); }

    @Override public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull MyTargetView myTargetView) {
        // A missing ad triggers another request only while the banner is still the current network
        // (code 25).
        if (AdManager.adType == 25) manager.requestAd();
    }

    @Override public void onClick(@NonNull MyTargetView myTargetView) {
        Game.logEvent("mail_ru_banner_click", "Мейл РУ", "Баннер");
        // A click clears both flags so requestAd works again.
        AdManager.adShown = false; AdManager.adOpen = false; AdManager.postBannerUpdate();
    }

    @Override public void onShow(@NonNull MyTargetView myTargetView) { AdManager.markShown(); }
}
