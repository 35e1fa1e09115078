// Stand-in for the media player's logger.
package logging;

import android.util.Log;

public final class MediaLog {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
