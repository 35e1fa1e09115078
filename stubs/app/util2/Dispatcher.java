// Stand-in for the SDK's main-thread dispatcher.
package app.util2;

import android.os.Handler;
import android.os.Looper;

public final class Dispatcher {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }
}
