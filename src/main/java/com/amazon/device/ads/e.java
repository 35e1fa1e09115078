/*
 * Runnable whose kind picks one of three tasks. Two of them forward the stored delay and flag to
 * DTBAdMRAIDBannerController. The third loads an interstitial if needed, blocks its own thread for
 * the delay, then posts the AdManager back to the UI thread.
 */
package com.amazon.device.ads;

import com.obnevo.worldpuzzle.Game;

public final class e implements Runnable {
    // Selects which task run() performs.
    public final int b;
    public final Object c;
    public final int d;
    public final boolean e;

    /**
     * Argument order differs from field order: the delay comes first, the kind third and the
     * target last.
     */
    public e(int delaySeconds, boolean flag, int kind, Object target) {
        this.b = kind;
        this.c = target;
        this.d = delaySeconds;
        this.e = flag;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                DTBAdMRAIDBannerController.w((DTBAdMRAIDBannerController) this.c, this.d, this.e);
                return;
            case 1:
                DTBAdMRAIDBannerController.f((DTBAdMRAIDBannerController) this.c, this.d, this.e);
                return;
            default:
                game.ui.AdManager adManager = (game.ui.AdManager) this.c;
                int timeout = this.d;
                boolean original = this.e;
                try {
                    if (!adManager.interstitialLoaded) {
                        adManager.loadNextAd();
                    }
                    // The delay is in seconds, so 3 becomes a 3000 ms sleep computed in int
                    // arithmetic.
                    Thread.sleep(timeout * 1000);
                    Game.instance.runOnUiThread(new androidx.media3.exoplayer.audio.g(13, adManager, original));
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the UI-thread step is skipped and
                    // requestPending is cleared.
                    adManager.requestPending = false;
                    e.printStackTrace();
                }
        }
    }
}
