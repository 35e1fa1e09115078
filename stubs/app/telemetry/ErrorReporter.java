// Stand-in for the Fyber SDK's error reporter.
package app.telemetry;

public final class ErrorReporter {
    public static void report(ErrorCategory category, Object details) {
        android.util.Log.e("ErrorReporter", category + ": " + details);
    }
}
