// Stand-in for the media player's 90 kHz timestamp adjuster.
package mediautil;

public final class TimestampAdjuster {
    public long adjustTimestamp(long pts90Khz) {
        return pts90Khz * 1000000L / 90000L;
    }
}
