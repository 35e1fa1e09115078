/*
 * Identifiers for video ad controls: info, volume, close, skip, timer and call-to-action.
 */
package app.ads2;

public enum VideoControlButton {
    INFO,
    VOLUME,
    CLOSE,
    SKIP,
    TIMER,
    CTA
}
