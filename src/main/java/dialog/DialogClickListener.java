package dialog;

import android.content.DialogInterface;

import com.appodeal.ads.Appodeal;
import com.obnevo.worldpuzzle.Game;

/**
 * Buttons of the rewarded-video offer: kind 2 (OK) shows the rewarded video, kind 3 (CANCEL)
 * only closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2 && Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            Appodeal.show(Game.instance, Appodeal.REWARDED_VIDEO);
        }
        dialog.dismiss();
    }
}
