// Stand-in for media3's PlaybackParameters.
package androidx.media3.common;

public final class PlaybackParameters {
}
