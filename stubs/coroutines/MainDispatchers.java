// Stand-in for the RuStore SDK's main-thread dispatcher.
package coroutines;

import android.os.Handler;
import android.os.Looper;

import dispatchers.BaseDispatcher;

public final class MainDispatchers {
    public static final BaseDispatcher dispatcher = new BaseDispatcher(new Handler(Looper.getMainLooper())::post);
}
