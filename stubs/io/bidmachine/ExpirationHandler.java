// Stand-in for BidMachine's ExpirationHandler (only its listener type is used).
package io.bidmachine;

public final class ExpirationHandler {
    private ExpirationHandler() {
    }

    public interface Listener {
    }
}
