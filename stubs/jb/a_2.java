// Stand-in for the media player's Log helper (R8-renamed); n logs a warning.
package jb;

public final class a_2 {
    public static void n(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
