package androidx.media3.exoplayer.audio;

import game.ui.AdManager;

/**
 * A step posted to the UI thread. Kind 13 ends AdManager's delayed show: it clears
 * requestPending, then shows the loaded ad when the flag is set (show() moves on through the
 * queue when nothing is loaded), else loads the next ad.
 */
public final class g implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public g(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 13) {
            AdManager manager = (AdManager) target;
            manager.requestPending = false;
            if (Boolean.TRUE.equals(arg)) {
                manager.showAd();
            } else {
                manager.loadNextAd();
            }
        }
    }
}
