package androidx.constraintlayout.core.widgets.analyzer;

/** String-building helpers that R8 outlined from their callers. */
public final class a_2 {
    private a_2() {
    }

    public static String i(int value, String prefix, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }
}
