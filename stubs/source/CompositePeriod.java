// Stand-in for the media player's merged media period.
package source;

import loading.TrackGroupList;

public class CompositePeriod {
    public int pendingPrepareCount;
    public ChildPeriod[] children = new ChildPeriod[0];
    public TrackGroupList trackGroups;
    public PeriodCallback callback;
}
