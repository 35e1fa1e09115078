// Stand-in for the media player's utility constants.
package mediautil;

import android.os.Build;

public final class Util {
    public static final int apiLevel = Build.VERSION.SDK_INT;
    public static final byte[] EMPTY_BYTES = new byte[0];
}
