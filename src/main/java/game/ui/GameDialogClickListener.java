/*
 * Routes Android dialog clicks to one action, chosen by an integer kind that is fixed when the
 * listener is built; the target object is cast differently for each kind. Kinds 0 and 4 both copy
 * the Game's current selection into the scene's nextAction slot under the scene lock. Kinds 1 and
 * 2 finish the activity, kind 3 opens the store page, and every other kind sorts a list adapter by
 * the tapped item.
 */
package game.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ArrayAdapter;

import com.obnevo.worldpuzzle.Game;

public final class GameDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; for kinds 0 to 4 the target must be a Game, or the cast fails.
     */
    public final int kind;
    public final Object target;

    public GameDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.kind;
        if (i == 0) {
            Game owner = (Game) this.target;
            GameScene gsc = Game.scene;
            int selection = owner.selection;
            // The scene reads nextAction under this same lock during its update, so the write has
            // to hold the lock too; the scene treats 0 and 1 as nothing to do.
            synchronized (gsc.lock) {
                gsc.nextAction = selection;
            }
        } else if (i == 1) {
            Game owner = (Game) this.target;
            owner.finish();
        } else if (i == 2) {
            Game owner = (Game) this.target;
            // Unlike kind 1, this sets exitRequested before finishing.
            owner.exitRequested = true;
            owner.finish();
        } else if (i == 3) {
            SharedPreferences.Editor editor = Game.prefs.edit();
            // Counts how many times this prompt was accepted; commit writes synchronously before
            // the activity is finished below.
            int tries = Game.prefs.getInt("review_ask_try", 0);
            editor.putInt("review_ask_try", tries + 1);
            editor.commit();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.example.worldpuzzle"));
            Game.instance.startActivity(intent);
            ((Game) this.target).exitRequested = true;
            Game.instance.finish();
        } else if (i == 4) {
            Game owner = (Game) this.target;
            GameScene gSc = Game.scene;
            int selection = owner.selection;
            synchronized (gSc.lock) {
                gSc.nextAction = selection;
            }
        } else {
            ArrayAdapter adapter = (com.appodeal.ads.utils.debug.c) this.target;
            // which is the tapped item index: 0 and 1 pick the comparator argument, and any other
            // index only dismisses the dialog.
            if (which == 0) {
                adapter.sort(new com.android.volley.toolbox.a_2(1));
            } else if (which == 1) {
                adapter.sort(new com.android.volley.toolbox.a_2(2));
            }
            dialog.dismiss();
        }
    }
}
