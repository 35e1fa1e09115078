/*
 * Reports AdMob banner events to the shared AdManager flags.
 */
package game.ui;

import com.google.android.gms.ads.AdListener;
import com.obnevo.worldpuzzle.Game;

public final class AdMobBannerListener extends AdListener {

    @Override public void onAdLoaded() { AdManager.markShown(); }

    /**
     * Opening the banner clears adShown and adOpen so requestAd works again, then schedules a
     * banner update.
     */
    @Override public void onAdOpened() {
        Game.logEvent("admob_banner", AdManager.bannerView.getAdUnitId(), "Баннер");
        AdManager.adShown = false; AdManager.adOpen = false; AdManager.postBannerUpdate();
    }

    @Override public void onAdClosed() { System.out.println(); }
}
