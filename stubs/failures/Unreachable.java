// Stand-in for the Kotlin runtime's unreachable-branch failure.
package failures;

public final class Unreachable {
    public static void fail() {
        throw new IllegalStateException("unreachable");
    }
}
