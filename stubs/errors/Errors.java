// Stand-in for the media player's unexpected-state helper.
package errors;

public final class Errors {
    public static void unexpected() {
        throw new IllegalStateException();
    }
}
