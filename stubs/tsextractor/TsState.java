// Stand-in for the media player's TS extractor state.
package tsextractor;

import android.util.SparseArray;

public final class TsState {
    public final SparseArray sections = new SparseArray();
    public int sectionCount;
    public int mode;
}
