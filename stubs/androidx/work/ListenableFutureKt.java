// Stand-in for WorkManager's ListenableFutureKt (its cancel lambda).
package androidx.work;

public class ListenableFutureKt {
    public static void e(kotlinx.coroutines.Job job) {
        job.cancel(null);
    }
}
