// Stand-in for media3's sliding weighted-average bandwidth statistic (only its age-based eviction rule).
package androidx.media3.exoplayer.upstream.experimental;

import androidx.media3.common.util.Clock;

import java.util.Deque;

public final class SlidingWeightedAverageBandwidthStatistic {
    private SlidingWeightedAverageBandwidthStatistic() {
    }

    /** True when the oldest sample is older than maxAgeMs. */
    public static boolean a(long maxAgeMs, Clock clock, Deque deque) {
        Sample oldest = (Sample) deque.peek();
        return oldest != null && oldest.timeAddedMs + maxAgeMs < clock.elapsedRealtime();
    }

    public static final class Sample {
        public final long timeAddedMs;

        public Sample(long timeAddedMs) {
            this.timeAddedMs = timeAddedMs;
        }
    }

    public interface SampleEvictionFunction {
        boolean shouldEvictSample(Deque deque);
    }
}
