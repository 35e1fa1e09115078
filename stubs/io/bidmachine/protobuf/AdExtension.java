// Stand-in for BidMachine's AdExtension protobuf message (only the event-configuration part).
package io.bidmachine.protobuf;

public final class AdExtension {
    private AdExtension() {
    }

    public static final class EventConfiguration {
    }
}
