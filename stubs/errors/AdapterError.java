// Stand-in for BidMachine's network-adapter error (load or show failure with the network's code and message).
package errors;

import common.AdError;

public class AdapterError extends AdError {
    public static final int INTERNAL = 0;
    public static final int LOAD_FAILED = 1;
    public static final int SHOW_FAILED = 2;

    public final int type;

    public AdapterError(int type, int code, String message) {
        super(code, message, true);
        this.type = type;
    }

    public static AdapterError create(String message) {
        return new AdapterError(INTERNAL, 0, message);
    }
}
