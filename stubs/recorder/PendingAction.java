// Stand-in for Sentry's session-replay (merged) pending action.
package recorder;

import ads.bridge.ClickHandler;

public final class PendingAction implements Runnable {
    public final RecorderState state;
    public final ClickHandler handler;
    public final int kind;

    public PendingAction(RecorderState state, ClickHandler handler, int kind) {
        this.state = state;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
