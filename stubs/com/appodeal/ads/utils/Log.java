// Stand-in for the Appodeal SDK's logger.
package com.appodeal.ads.utils;

public final class Log {
    public static void log(Throwable throwable) {
        android.util.Log.w("Appodeal", throwable);
    }

    public static void log(String key, String event, String message) {
        android.util.Log.v("Appodeal", key + ": " + event + ": " + message);
    }

    public static void log(String key, String event, LogLevel level) {
        android.util.Log.v("Appodeal", key + ": " + event);
    }

    public enum LogLevel {
        verbose
    }
}
