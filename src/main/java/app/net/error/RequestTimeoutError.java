/*
 * HTTP 408 error with one static REQUEST_TIMEOUT instance. Equality is decided by type alone and
 * hashCode is fixed, so any two instances are equal regardless of the code or message they carry.
 */
package app.net.error;

/**
 * HTTP 408 Request Timeout.
 */
public final class RequestTimeoutError extends HttpException {
   public static final RequestTimeoutError REQUEST_TIMEOUT;

    public RequestTimeoutError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RequestTimeoutError;
    }

    public int hashCode() {
        return -1845205398;
    }

    public String toString() {
        return "RequestTimeout";
    }

    static {
        // 408 maps to "Request Timeout" in STATUS_MESSAGES, which gives the message "HTTP 408
        // Request Timeout". Without the entry it would be "HTTP 408 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(408);
        REQUEST_TIMEOUT =
                new RequestTimeoutError(408, "HTTP 408 " + (statusName == null ? "Unknown" : statusName));
    }
}
