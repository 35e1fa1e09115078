/*
 * HTTP 401 error offered as the static UNAUTHORIZED instance. All instances are equal because
 * equals looks only at the class, and they share one constant hash code.
 */
package app.net.error;

/**
 * HTTP 401 Unauthorized.
 */
public final class UnauthorizedError extends HttpException {
   public static final UnauthorizedError UNAUTHORIZED;

    public UnauthorizedError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof UnauthorizedError;
    }

    public int hashCode() {
        return 36815244;
    }

    public String toString() {
        return "Unauthorized";
    }

    static {
        // STATUS_MESSAGES maps 401 to "Unauthorized", so the message reads "HTTP 401
        // Unauthorized", falling back to "HTTP 401 Unknown" if absent.
        String statusName = (String) STATUS_MESSAGES.get(401);
        UNAUTHORIZED = new UnauthorizedError(401, "HTTP 401 " + (statusName == null ? "Unknown" : statusName));
    }
}
