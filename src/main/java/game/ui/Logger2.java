/*
 * Static logger that writes each message to Logcat at the chosen level and keeps a copy in the
 * shared lines list, prefixed with the wall-clock date. Every message first gets a prefix with the
 * time since class load and the time since the previous message. logException also reports the
 * message and error to Crashlytics.
 */
package game.ui;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public abstract class Logger2 {
    /**
     * Class-load time; the first timing field counts from here.
     */
    public static final long startTime = SystemClock.elapsedRealtime();
    /**
     * Updated by every formatPrefix call, so the second field is the gap since the previous
     * message from any of the methods.
     */
    public static long lastTime = SystemClock.elapsedRealtime();
    /**
     * A Vector, so appends from several threads are synchronized; each entry is the date prefix
     * followed by the full message.
     */
    public static final Vector lines = new Vector<>();
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("'['MM-yy HH:mm:ss.SSS']: '", Locale.getDefault());

    /**
     * Splits each gap into whole seconds and leftover milliseconds. Example: 65432 ms since start
     * and 250 ms since the last message give "[0065s:432ms], [00s:250ms]:  " before the message.
     */
    public static String formatPrefix(String fullmsg) {
        long totalMs = SystemClock.elapsedRealtime() - startTime;
        long totalSeconds = totalMs / 1000;
        long sinceLastMs = SystemClock.elapsedRealtime() - lastTime;
        long sinceLastSeconds = sinceLastMs / 1000;
        lastTime = SystemClock.elapsedRealtime();
        return new StringBuilder().append(String.format(Locale.getDefault(), "[%04ds:%03dms], [%02ds:%03dms]:  ", new Object[]{Integer.valueOf((int) totalSeconds), Integer.valueOf((int) (totalMs - (totalSeconds * 1000))), Integer.valueOf((int) sinceLastSeconds), Integer.valueOf((int) (sinceLastMs - (sinceLastSeconds * 1000)))})).append(fullmsg).toString();
    }

    public static void debug(String tag, String msg) {
        String fullmsg = formatPrefix(msg);
        Log.d(tag, fullmsg);
        lines.add(new StringBuilder().append(dateFormat.format(Calendar.getInstance().getTime())).append(fullmsg).toString());
    }

    public static void error(String tag, String msg) {
        String fullmsg = formatPrefix(msg);
        Log.e(tag, fullmsg);
        lines.add(new StringBuilder().append(dateFormat.format(Calendar.getInstance().getTime())).append(fullmsg).toString());
    }

    public static void info(String tag, String msg) {
        String fullmsg = formatPrefix(msg);
        Log.i(tag, fullmsg);
        lines.add(new StringBuilder().append(dateFormat.format(Calendar.getInstance().getTime())).append(fullmsg).toString());
    }

    public static void verbose(String tag, String msg) {
        String fullmsg = formatPrefix(msg);
        Log.v(tag, fullmsg);
        lines.add(new StringBuilder().append(dateFormat.format(Calendar.getInstance().getTime())).append(fullmsg).toString());
    }

    public static void logException(String msg, Throwable err) {
        String fullmsg = formatPrefix(msg);
        Log.e("WORLD-PUZZLE", fullmsg, err);
        // Wraps err in a new Throwable that carries the prefixed message, so the report shows
        // both.
        FirebaseCrashlytics.getInstance().recordException(new Throwable(fullmsg, err));
        lines.add(new StringBuilder().append(dateFormat.format(Calendar.getInstance().getTime())).append(fullmsg).toString());
    }
}
