// Stand-in for Sentry's session-replay recorder (merged) task.
package recorder;

public final class RecorderTask implements Runnable {
    public final RecorderState state;
    public final int kind;

    public RecorderTask(RecorderState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
