// Stand-in for the SDK's merged view runnable (kind 0: refresh the view).
package app.util2;

import android.view.View;

public final class GameState implements Runnable {
    private final View view;
    private final int kind;

    public GameState(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
