package com.facebook.appevents;

import android.app.AlertDialog;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

/**
 * Kind 4 offers the ad removal on the UI thread: the message names the price, and OK starts the
 * purchase of the ad removal, which both stores' handlers grant.
 */
public final class y implements Runnable {
    public final String message;
    public final int kind;

    public y(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Game game = Game.instance;
        if (kind != 4 || game == null || game.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(game)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> Game.H.buyProduct("677c4d50_ad65_4b66_a44f_1575a07c0a35"))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
