// Stand-in for an SDK's crash reporter.
package crash;

public class CrashReporter {
    public static void report(Throwable error) {
        android.util.Log.e("CrashReporter", "error", error);
    }
}
