/*
 * HTTP 400 error exposed as the shared BAD_REQUEST instance. equals checks only the type, and
 * hashCode is a constant, so the code and message given to the constructor do not affect equality.
 */
package app.net.error;

/**
 * HTTP 400 Bad Request.
 */
public final class BadRequestError extends HttpException {
   public static final BadRequestError BAD_REQUEST;

    public BadRequestError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof BadRequestError;
    }

    public int hashCode() {
        return -316072606;
    }

    public String toString() {
        return "BadRequest";
    }

    static {
        // With 400 mapped to "Bad Request", the message reads "HTTP 400 Bad Request". If the map
        // lacked 400 it would read "HTTP 400 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(400);
        BAD_REQUEST =
                new BadRequestError(400, "HTTP 400 " + (statusName == null ? "Unknown" : statusName));
    }
}
