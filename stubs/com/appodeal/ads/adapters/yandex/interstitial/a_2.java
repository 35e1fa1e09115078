// Stand-in for an Appodeal Yandex-adapter listener: a shown interstitial counts as an ad show.
package com.appodeal.ads.adapters.yandex.interstitial;

import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import game.ui.AdManager;

public final class a_2 implements InterstitialAdEventListener {
    public final AdManager manager;

    public a_2(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShown() {
        manager.lastShownTime = System.currentTimeMillis();
        AdManager.markShown();
    }

    @Override
    public void onAdDismissed() {
    }
}
