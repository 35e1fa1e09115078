// Stand-in for ExoPlayer's Util.SDK_INT.
package util;

public class Versions {
    public static final int sdkInt = android.os.Build.VERSION.SDK_INT;
}
