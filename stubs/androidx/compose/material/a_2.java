// Stand-in for StringBuilder helpers that R8 outlined into this package.
package androidx.compose.material;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder t(String start) {
        return new StringBuilder(start);
    }
}
