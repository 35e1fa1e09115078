// Stand-in for the ad SDK's disappear-animation listener.
package banner;

import adqueue.AdPresenter;
import adqueue.AdView;

public final class AnimationListener {
    public AnimationListener(AdPresenter presenter, AdView view) {
    }
}
