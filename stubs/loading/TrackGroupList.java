// Stand-in for the media player's track group array.
package loading;

import media.StreamGroup;

public class TrackGroupList {
    public final int length;
    private final StreamGroup[] groups;

    public TrackGroupList(StreamGroup[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public StreamGroup get(int index) {
        return groups[index];
    }
}
