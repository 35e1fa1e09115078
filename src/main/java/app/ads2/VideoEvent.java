/*
 * Playback events, from start and buffering through quartiles to completion, skip and volume
 * change.
 */
package app.ads2;

public enum VideoEvent {
    START,
    RESUME,
    PAUSE,
    BUFFER_START,
    BUFFER_END,
    QUARTILE1,
    MIDPOINT,
    QUARTILE3,
    COMPLETED,
    SKIP,
    VOLUME_CHANGE
}
