// Stand-in for an ad view tracked for visibility.
package tracking;

public class TrackedAdView {
    public boolean impressionTracked;
    private final ProcessCallback processCallback;

    public TrackedAdView(ProcessCallback processCallback) {
        this.processCallback = processCallback;
    }

    public ProcessCallback getProcessCallback() {
        return processCallback;
    }

    public interface ProcessCallback {
        boolean processVisibilityTrackerShown();

        void processVisibilityTrackerImpression();
    }
}
