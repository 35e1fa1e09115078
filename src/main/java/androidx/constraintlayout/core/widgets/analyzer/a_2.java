/*
 * Static string joins of ints and strings in a fixed order, e.g. i(3, "a", "b", "c") gives "a3bc".
 */
package androidx.constraintlayout.core.widgets.analyzer;

/** String-building helpers that R8 outlined from their callers. */
public final class a_2 {
    private a_2() {
    }

    public static String i(int value, String prefix, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    /**
     * Appends to the caller's builder, which keeps the added text and leads with what it already
     * held.
     */
    public static String r(StringBuilder builder, String middle, int value) {
        return builder.append(middle).append(value).toString();
    }

    public static String q(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
