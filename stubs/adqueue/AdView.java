// Stand-in for the ad SDK's queued ad view.
package adqueue;

import android.view.View;

public interface AdView {
    void setLeaving(boolean leaving);

    View getView();
}
