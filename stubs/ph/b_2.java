// Stand-in for RxJava's CompositeException (R8-renamed).
package ph;

public class b_2 extends RuntimeException {
    public b_2(Throwable... errors) {
        super(errors.length + " exceptions occurred.");
        for (Throwable error : errors) {
            // Nulls are skipped; RxJava substitutes a NullPointerException.
            if (error != null) addSuppressed(error);
        }
    }
}
