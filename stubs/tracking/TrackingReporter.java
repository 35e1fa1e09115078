// Stand-in for the ad SDK's tracking outcome reporter.
package tracking;

import adsupport.ResultCallback;

public final class TrackingReporter {
    public static void report(boolean success, ResultCallback callback) {
    }
}
