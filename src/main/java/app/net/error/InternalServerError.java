/*
 * HTTP 500 error exposed as the shared INTERNAL_SERVER_ERROR instance. Instances are equal by type
 * alone and share a constant hash, so the code and message passed in are ignored by equality.
 */
package app.net.error;

/**
 * HTTP 500 Internal Server Error.
 */
public final class InternalServerError extends HttpException {
   public static final InternalServerError INTERNAL_SERVER_ERROR;

    public InternalServerError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof InternalServerError;
    }

    public int hashCode() {
        return 693189104;
    }

    public String toString() {
        return "InternalServerError";
    }

    static {
        // 500 maps to "Internal Server Error", giving "HTTP 500 Internal Server Error". Had the
        // map no entry for 500, the message would end in "Unknown".
        String statusName = (String) STATUS_MESSAGES.get(500);
        INTERNAL_SERVER_ERROR =
                new InternalServerError(500, "HTTP 500 " + (statusName == null ? "Unknown" : statusName));
    }
}
