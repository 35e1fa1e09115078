/*
 * HTTP 429 error with a shared TOO_MANY_REQUESTS instance. equals checks only the type and the
 * hash is constant, so instances never differ in equality, even with different codes or messages.
 */
package app.net.error;

/**
 * HTTP 429 Too Many Requests.
 */
public final class TooManyRequestsError extends HttpException {
   public static final TooManyRequestsError TOO_MANY_REQUESTS;

    public TooManyRequestsError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TooManyRequestsError;
    }

    public int hashCode() {
        return 1422549791;
    }

    public String toString() {
        return "TooManyRequests";
    }

    static {
        // 429 maps to "Too Many Requests", so the message is "HTTP 429 Too Many Requests". A
        // missing entry would give "HTTP 429 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(429);
        TOO_MANY_REQUESTS =
                new TooManyRequestsError(429, "HTTP 429 " + (statusName == null ? "Unknown" : statusName));
    }
}
