// Stand-in for Sentry's session-replay (merged) recorder action.
package recording;

import recorder.RecorderState;

public final class Action implements Runnable {
    public final int kind;
    public final RecorderState state;
    public final Object value;

    public Action(int kind, RecorderState state, Object value) {
        this.kind = kind;
        this.state = state;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
