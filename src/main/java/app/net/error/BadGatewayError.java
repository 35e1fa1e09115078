/*
 * HTTP 502 error with one shared BAD_GATEWAY instance. Equality is by type alone, so any two
 * instances are equal whatever code or message they were built with.
 */
package app.net.error;

/**
 * HTTP 502 Bad Gateway.
 */
public final class BadGatewayError extends HttpException {
   public static final BadGatewayError BAD_GATEWAY;

    public BadGatewayError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof BadGatewayError;
    }

    public int hashCode() {
        return -1600884457;
    }

    public String toString() {
        return "BadGateway";
    }

    static {
        // STATUS_MESSAGES maps 502 to "Bad Gateway", so the message is "HTTP 502 Bad Gateway". A
        // missing entry would give "HTTP 502 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(502);
        BAD_GATEWAY =
                new BadGatewayError(502, "HTTP 502 " + (statusName == null ? "Unknown" : statusName));
    }
}
