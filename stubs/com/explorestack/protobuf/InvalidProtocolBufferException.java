// Stand-in for BidMachine's repackaged protobuf InvalidProtocolBufferException.
package com.explorestack.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
