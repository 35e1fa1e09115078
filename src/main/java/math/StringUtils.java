package math;

/**
 * Small float and string helpers outlined from the game code.
 */
public final class StringUtils {
    /** (a - b) * t + c: a point moved a fraction t from b toward a, measured from c. */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** scale * f + y + offset, a domino pip row. */
    public static float scaledOffset(float scale, float f, float y, float offset) {
        return scale * f + y + offset;
    }

    /** The next row below one of the given height: scale * gap + height + y. */
    public static float spacing(float scale, int gap, float height, float y) {
        return scale * gap + height + y;
    }

    /** (width - inset) * unit + base: a point inset units left of the right edge. */
    public static float alignRight(float width, float inset, float unit, float base) {
        return (width - inset) * unit + base;
    }

    public static String concat(int i, String s) {
        return i + s;
    }
}
