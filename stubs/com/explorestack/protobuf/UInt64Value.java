// Stand-in for BidMachine's repackaged protobuf UInt64Value wrapper.
package com.explorestack.protobuf;

public final class UInt64Value {
    private final long value;

    public UInt64Value(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
