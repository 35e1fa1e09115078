// Stand-in for ExoPlayer's HandlerWrapper.
package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Bound to the main looper's handler; ExoPlayer's wraps a handler of any looper.
 */
public class HandlerWrapper {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
