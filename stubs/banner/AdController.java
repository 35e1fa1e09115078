// Stand-in for the Chartboost SDK's banner controller.
package banner;

import adimage.ImageState;

public final class AdController {
    public final ImageState imageState = new ImageState();
    public final io.sentry.android.replay.screenshot.f recorder = new io.sentry.android.replay.screenshot.f();
    public Object eventInfo;

    public void close() {
    }
}
