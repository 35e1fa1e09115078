// Stand-in for the Chartboost SDK's banner image state.
package adimage;

import android.view.View;

public final class ImageState {
    public View thumbnailView;
    public View fullView;

    public void reset() {
        thumbnailView = null;
        fullView = null;
    }
}
