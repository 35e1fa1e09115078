// Stand-in for ExoPlayer's Log.
package util;

public class Logging {
    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
