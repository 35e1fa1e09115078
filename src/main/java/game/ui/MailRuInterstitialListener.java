/*
 * Maps myTarget interstitial events onto the manager's load flag, cooldown time and the ad queue.
 */
package game.ui;

import androidx.annotation.NonNull;

import com.my.target.ads.InterstitialAd;
import com.my.target.common.models.IAdLoadingError;
import com.obnevo.worldpuzzle.Game;

public final class MailRuInterstitialListener implements InterstitialAd.InterstitialAdListener {

    public final AdManager manager;

    public MailRuInterstitialListener(AdManager manager) { this.manager = manager; }

    @Override public void onLoad(@NonNull InterstitialAd ad) {
        manager.interstitialLoaded = true;
        // Setting the time on load makes showAd wait a full cooldown after each load before
        // showing.
        manager.lastShownTime = System.currentTimeMillis();
    }

    @Override public void onNoAd(@NonNull IAdLoadingError adLoadingError, @NonNull InterstitialAd ad) {
        // Retries only while myTarget (code 35) is the current network; the same rule applies when
        // showing fails.
        if (AdManager.adType == 35) manager.requestAd();
    }

    @Override public void onClick(@NonNull InterstitialAd ad) { Game.logEvent("mail_ru_click", "Mail.RU Fullscreen", AdManager.CONTENT_CLICK); }
    /**
     * Only logging happens on display; AdTask type 0 calls markShown.
     */
    @Override public void onDisplay(@NonNull InterstitialAd ad) { Game.logEvent("mindgames_advertise", "MailRU", "Show"); }
    @Override public void onDismiss(@NonNull InterstitialAd ad) { }
    @Override public void onVideoCompleted(@NonNull InterstitialAd ad) { }
    @Override public void onFailedToShow(@NonNull InterstitialAd ad) { if (AdManager.adType == 35) manager.requestAd(); }
}
