// Stand-in for an SDK's null-check helper.
package checks;

public final class NullChecks {
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
