/*
 * Static string joins: each method concatenates its arguments in a fixed order, e.g. n(5, "x",
 * "y") gives "x5y".
 */
package androidx.collection;

/** String-building helpers that R8 outlined from their callers. */
public final class a_2 {
    private a_2() {
    }

    public static String n(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Appends to the caller's builder, so its earlier text leads the result.
     */
    public static String s(StringBuilder builder, String value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String m(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
