// Stand-in for the Chartboost SDK's logger.
package adcore;

import android.util.Log;

import app.ads2.LogLevel2;
import logsink.LogSink;

public final class Logger2 {
    public static LogSink sink;

    public static void log(LogLevel2 level, String message, Throwable error) {
        Log.d("Chartboost", level + " " + message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Chartboost", message, error);
    }
}
