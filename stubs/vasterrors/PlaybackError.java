// Stand-in for the IAB VAST player's playback error.
package vasterrors;

public class PlaybackError {
    public final String message;

    public PlaybackError(String message) {
        this.message = message;
    }

    public static PlaybackError create(String message) {
        return new PlaybackError(message);
    }
}
