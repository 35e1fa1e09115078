// Stand-in for BidMachine's load error (an error type with the network's own code and message).
package ads.sdk;

import common.AdError;

public class LoadError extends AdError {
    public static final LoadError NETWORK_ERROR = new LoadError(null, 0, "Network error");
    public final LoadError type;

    public LoadError(LoadError type, int code, String message) {
        super(code, message, true);
        this.type = type;
    }

    public static LoadError fromMessage(String message) {
        return new LoadError(null, 0, message);
    }

    public static LoadError fromThrowable(String message, Throwable cause) {
        return new LoadError(null, 0, message + ": " + cause);
    }
}
