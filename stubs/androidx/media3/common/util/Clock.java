// Stand-in for media3's Clock.
package androidx.media3.common.util;

public interface Clock {
    long elapsedRealtime();
}
