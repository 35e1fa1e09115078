// Stand-in for one child of the media player's merged period.
package source;

import loading.TrackGroupList;

public class ChildPeriod {
    public TrackGroupList trackGroups = new TrackGroupList(new media.StreamGroup[0]);
    public boolean prepared;

    public void assertPrepared() {
        if (!prepared) {
            throw new IllegalStateException("not prepared");
        }
    }
}
