package io.appmetrica.analytics.impl;

import com.obnevo.worldpuzzle.Game;

/**
 * UI-thread task posted by the ask-to-skip thread (app.worker.TaskRunnable kind 27). Kind 13 offers
 * to skip the level for a rewarded video: an amount of 99999 or more means skip.
 */
public final class lp implements Runnable {
    public final int kind;

    public lp(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            Game.adManager.showConfirmDialog(99999);
        }
    }
}
