// Stand-in for the ad SDK's presenter event listener.
package adqueue;

import app.media2.Result;

public interface EventListener {
    void onEvent(Result event);

    void present();

    void dismiss();
}
