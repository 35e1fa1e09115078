package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obnevo.worldpuzzle.Game;

import game.ui.Logger2;

/**
 * End of a task chain. Kind 24: the remote config fetch finished, so the fetched values are
 * activated. Kind 25: the review flow finished.
 */
public final class IntListener implements OnCompleteListener {
    public final int kind;

    public IntListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 24) {
            Logger2.debug("WORLD-PUZZLE", "remote config fetch: " + task.isSuccessful());
            if (task.isSuccessful()) {
                Game.remoteConfig.activate();
            }
        } else if (kind == 25) {
            Logger2.debug("WORLD-PUZZLE", "review flow done: " + task.isSuccessful());
        }
    }
}
