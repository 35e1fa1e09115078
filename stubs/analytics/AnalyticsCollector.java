// Stand-in for ExoPlayer's DefaultAnalyticsCollector (event time, events and the listener set).
package analytics;

public class AnalyticsCollector {
    public final Listeners listeners = new Listeners();

    public long currentEventTime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public void sendEvent(Object eventTime, int eventFlag, Object event) {
    }

    public static class Listeners {
        public boolean released;

        public void release() {
            released = true;
        }
    }
}
