package tasks;

import android.view.View;
import android.view.ViewGroup;

import game.ui.AdManager;

/**
 * A step run on the UI thread. Kind 2 takes the banner views (AdMob and myTarget) off the screen.
 */
public final class UiTask implements Runnable {
    public final int kind;

    public UiTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            detach(AdManager.bannerView);
            detach(AdManager.myTargetBanner);
        }
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
