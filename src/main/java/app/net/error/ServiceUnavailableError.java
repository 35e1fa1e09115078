/*
 * HTTP 503 error exposed through the shared SERVICE_UNAVAILABLE instance. Equality tests only the
 * class and hashCode returns a constant, so every instance equals every other whatever arguments
 * it was constructed with.
 */
package app.net.error;

/**
 * HTTP 503 Service Unavailable.
 */
public final class ServiceUnavailableError extends HttpException {
   public static final ServiceUnavailableError SERVICE_UNAVAILABLE;

    public ServiceUnavailableError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ServiceUnavailableError;
    }

    public int hashCode() {
        return 315784435;
    }

    public String toString() {
        return "ServiceUnavailable";
    }

    static {
        // STATUS_MESSAGES maps 503 to "Service Unavailable", producing "HTTP 503 Service
        // Unavailable". If the entry were missing, the message would be "HTTP 503 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(503);
        SERVICE_UNAVAILABLE =
                new ServiceUnavailableError(503, "HTTP 503 " + (statusName == null ? "Unknown" : statusName));
    }
}
