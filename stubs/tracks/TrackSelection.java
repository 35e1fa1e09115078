// Stand-in for the media player's track id generator.
package tracks;

public final class TrackSelection {
    public int index = -1;
    public Object trackId;

    public void reset() {
        index = -1;
        trackId = null;
    }

    public void advance() {
        index++;
        trackId = String.valueOf(index);
    }
}
