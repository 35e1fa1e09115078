// Stand-in for the Facebook SDK's CrashShieldHandler.
package safety;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Only records the class; the Facebook SDK's handler also reports the error.
 */
public final class CrashShield {
    public static final Set<Class<?>> crashingClasses = Collections.synchronizedSet(new HashSet<>());

    public static void handleThrowable(Class<?> owner, Throwable error) {
        crashingClasses.add(owner);
    }
}
