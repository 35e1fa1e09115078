// Stand-in for ExoPlayer 2's DefaultAnalyticsCollector (its R8-renamed listener-event lambdas; no analytics listener is registered).
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.audio.AudioAttributes;

public class DefaultAnalyticsCollector {
    public static void z(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes, AnalyticsListener listener) {
    }

    public static void Z(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters, AnalyticsListener listener) {
    }
}
