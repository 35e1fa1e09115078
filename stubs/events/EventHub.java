// Stand-in for an SDK event bus: delivers on the main looper.
package events;

import android.os.Handler;
import android.os.Looper;

public final class EventHub {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void post(EventDispatch dispatch) {
        main.post(dispatch);
    }
}
