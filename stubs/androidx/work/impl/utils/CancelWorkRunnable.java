// Stand-in for WorkManager's CancelWorkRunnable (its lambdas).
package androidx.work.impl.utils;

public class CancelWorkRunnable {
    /**
     * Empty, so nothing gets cancelled.
     */
    public static void d(androidx.work.impl.WorkManagerImpl workManager, java.util.UUID id) {
    }

    public static void f(androidx.work.impl.WorkDatabase database, androidx.work.impl.WorkManagerImpl workManager) {
    }
}
