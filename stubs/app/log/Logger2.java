// Stand-in for an ad SDK's static error logger.
package app.log;

public final class Logger2 {
    public static void error(Throwable throwable) {
        android.util.Log.e("Logger2", "error", throwable);
    }
}
