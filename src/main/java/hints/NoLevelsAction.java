package hints;

import com.obnevo.worldpuzzle.Game;

import game.ui.ButtonListener;

/**
 * Listener of the "no more levels" hint: a tap or the timeout closes the game.
 */
public final class NoLevelsAction implements ButtonListener {
    public final int kind;

    public NoLevelsAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onButton(int buttonValue) {
        Game.instance.finish();
    }
}
