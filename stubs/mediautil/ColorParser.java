// Stand-in for the media player's CSS color parser.
package mediautil;

import android.graphics.Color;

public final class ColorParser {
    public static int parse(String value, boolean alphaFirst) {
        return Color.parseColor(value.trim());
    }
}
