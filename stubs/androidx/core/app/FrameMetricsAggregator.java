// Stand-in for androidx.core's FrameMetricsAggregator.
package androidx.core.app;

public class FrameMetricsAggregator {
}
