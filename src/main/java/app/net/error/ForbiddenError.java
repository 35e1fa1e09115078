/*
 * HTTP 403 error offered as the shared FORBIDDEN instance. Equality depends only on the class and
 * hashCode is fixed, so constructor arguments never change equality.
 */
package app.net.error;

/**
 * HTTP 403 Forbidden.
 */
public final class ForbiddenError extends HttpException {
   public static final ForbiddenError FORBIDDEN;

    public ForbiddenError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ForbiddenError;
    }

    public int hashCode() {
        return 258062945;
    }

    public String toString() {
        return "Forbidden";
    }

    static {
        // 403 maps to "Forbidden", so the message is "HTTP 403 Forbidden". A missing entry falls
        // back to "HTTP 403 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(403);
        FORBIDDEN = new ForbiddenError(403, "HTTP 403 " + (statusName == null ? "Unknown" : statusName));
    }
}
