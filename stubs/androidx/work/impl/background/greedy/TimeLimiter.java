// Stand-in for WorkManager's TimeLimiter (its lambda).
package androidx.work.impl.background.greedy;

public class TimeLimiter {
    public static void a(TimeLimiter limiter, androidx.work.impl.StartStopToken token) {
    }
}
