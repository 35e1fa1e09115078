/*
 * HTTP 504 error with a single static GATEWAY_TIMEOUT instance. equals looks only at the type and
 * hashCode is constant, so every instance is equal to every other, whatever its message.
 */
package app.net.error;

/**
 * HTTP 504 Gateway Timeout.
 */
public final class GatewayTimeoutError extends HttpException {
   public static final GatewayTimeoutError GATEWAY_TIMEOUT;

    public GatewayTimeoutError(int i, String str) {
        super(i, str);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GatewayTimeoutError;
    }

    public int hashCode() {
        return -1275433707;
    }

    public String toString() {
        return "GatewayTimeout";
    }

    static {
        // STATUS_MESSAGES gives "Gateway Timeout" for 504, so the message reads "HTTP 504 Gateway
        // Timeout". Without that entry it would read "HTTP 504 Unknown".
        String statusName = (String) STATUS_MESSAGES.get(504);
        GATEWAY_TIMEOUT =
                new GatewayTimeoutError(504, "HTTP 504 " + (statusName == null ? "Unknown" : statusName));
    }
}
