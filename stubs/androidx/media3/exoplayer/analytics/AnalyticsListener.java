// Stand-in for media3's AnalyticsListener (only its EventTime type is used).
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
