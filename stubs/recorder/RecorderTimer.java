// Stand-in for Sentry's session-replay frame timer.
package recorder;

public class RecorderTimer {
    public boolean running;

    public void stop() {
        running = false;
    }
}
