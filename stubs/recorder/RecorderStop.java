// Stand-in for Sentry's session-replay recorder stop task.
package recorder;

public final class RecorderStop implements Runnable {
    public final RecorderState state;

    public RecorderStop(RecorderState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.timer.stop();
    }
}
