// Stand-in for an SDK helper that rethrows an unexpected checked error.
package errors;

public final class Failures {
    public static void propagate(Throwable error) {
        throw new IllegalStateException(error);
    }
}
