/*
 * SdkException that always passes the fixed text "Uncontrolled error" to its parent. It keeps the
 * caller's message in its own non-null field and wraps the given cause.
 */
package app.ads2;

import java.util.Objects;

public final class UncontrolledException extends SdkException {
    public final String message;

    public UncontrolledException(String message, Exception cause) {
        super("Uncontrolled error", cause, 0);
        Objects.requireNonNull(message);
        this.message = message;
    }

    /**
     * Returns only the cause's text, or "No cause" when there is no cause, and never includes the
     * stored message.
     */
    @Override
    public String toString() {
        Throwable cause = getCause();
        if (cause != null) {
            String causeString = cause.toString();
            if (causeString != null) {
                return causeString;
            }
        }
        return "No cause";
    }
}
