// Stand-in for R8's unboxed-enum helpers (ordinal of a 1-based enum value, and the values 1..n).
package image;

public final class Ordinals {
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int k = 0; k < count; k++) {
            values[k] = k + 1;
        }
        return values;
    }
}
