// Stand-in for Sentry's session-replay recorder state (recorder and frame timer).
package recorder;

public class RecorderState {
    public io.sentry.android.replay.screenshot.f recorder;
    public RecorderTimer timer = new RecorderTimer();
}
