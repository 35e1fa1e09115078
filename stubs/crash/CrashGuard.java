// Stand-in for the Facebook SDK's crash shield handler.
package crash;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {
    public static final Set<Object> crashingObjects = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Only records and logs; Facebook's handler also saves crash reports.
     */
    public static void handleThrowable(Object source, Throwable throwable) {
        crashingObjects.add(source);
        android.util.Log.w("CrashGuard", throwable);
    }
}
