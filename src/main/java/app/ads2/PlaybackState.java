package app.ads2;

/**
 * Four playback states, with NONE ordered before IDLE, PLAYING and PAUSED.
 */
public enum PlaybackState {
    NONE,
    IDLE,
    PLAYING,
    PAUSED;

    PlaybackState() {
    }
}
