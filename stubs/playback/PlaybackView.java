// Stand-in for an ad player's view state.
package playback;

public class PlaybackView {
    public boolean stalled;
}
