// Stand-in for media3's DefaultTrackSelector (its track-info factories): the stand-in offers no tracks.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;

import java.util.ArrayList;
import java.util.List;

public class DefaultTrackSelector {
    /**
     * Always empty, like d; media3 lists one track info per group format.
     */
    public static List b(Parameters parameters, String language, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return new ArrayList();
    }

    public static List d(Parameters parameters, int[] rendererMixedMimeTypeAdaptationSupports, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return new ArrayList();
    }

    public static final class Parameters extends TrackSelectionParameters {
    }

    public static final class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
        }
    }
}
