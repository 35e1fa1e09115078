package hints;

import game.ui.ButtonListener;
import game.ui.HintScene;

/**
 * Listener of the level description hint: a tap or the timeout hides the hint.
 */
public final class HintDismissAction implements ButtonListener {
    public final int kind;

    public HintDismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onButton(int buttonValue) {
        HintScene.hideMessage();
    }
}
