package app.media3;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import game.ui.Logger2;

/**
 * A dialog shown on the UI thread. Kind 17: the error report (the flag closes the game on OK).
 * Kind 18: a message from the game server; OK opens Game.messageData when it is a link.
 */
public final class ErrorDialogTask implements Runnable {
    public final int kind;
    public final String text;
    public final boolean closeOnOk;

    public ErrorDialogTask(int kind, String text, boolean closeOnOk, Throwable error) {
        // The error itself is already in the report text and the log.
        this.kind = kind;
        this.text = text;
        this.closeOnOk = closeOnOk;
    }

    public ErrorDialogTask(int kind, Runnable source, String text) {
        this(kind, text, false, null);
    }

    @Override
    public void run() {
        Game game = Game.instance;
        if (game == null || game.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(game)
                .setTitle(R.string.app_name)
                .setMessage(text);
        if (kind == 18) {
            Logger2.info("WORLD-PUZZLE", "server message: " + text);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                String link = Game.messageData;
                if (link != null && link.contains(":")) {
                    game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (closeOnOk) {
                    game.finish();
                }
            });
        }
        builder.show();
    }
}
