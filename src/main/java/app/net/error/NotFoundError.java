/*
 * HTTP 404 error whose shared NOT_FOUND instance is built in the static block. equals checks only
 * the class and the hash is constant, so all instances are equal.
 */
package app.net.error;

/**
 * HTTP 404 Not Found.
 */
public final class NotFoundError extends HttpException {
   public static final NotFoundError NOT_FOUND;

    public NotFoundError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NotFoundError;
    }

    public int hashCode() {
        return -1673446137;
    }

    public String toString() {
        return "NotFound";
    }

    static {
        // STATUS_MESSAGES maps 404 to "Not Found", so the message is "HTTP 404 Not Found", falling
        // back to "HTTP 404 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(404);
        NOT_FOUND = new NotFoundError(404, "HTTP 404 " + (statusName == null ? "Unknown" : statusName));
    }
}
