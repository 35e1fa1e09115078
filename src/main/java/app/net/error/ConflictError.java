/*
 * HTTP 409 error whose static CONFLICT instance is built once. All instances compare equal because
 * equals tests only the type, and they share a constant hash.
 */
package app.net.error;

/**
 * HTTP 409 Conflict.
 */
public final class ConflictError extends HttpException {
   public static final ConflictError CONFLICT;

    public ConflictError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ConflictError;
    }

    public int hashCode() {
        return 488153194;
    }

    public String toString() {
        return "Conflict";
    }

    static {
        // 409 maps to "Conflict" in STATUS_MESSAGES, so the message becomes "HTTP 409 Conflict",
        // or "HTTP 409 Unknown" if the entry were absent.
        String statusName = (String) STATUS_MESSAGES.get(409);
        CONFLICT = new ConflictError(409, "HTTP 409 " + (statusName == null ? "Unknown" : statusName));
    }
}
