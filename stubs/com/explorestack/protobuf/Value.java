// Stand-in for BidMachine's repackaged protobuf Struct Value.
package com.explorestack.protobuf;

public final class Value {
    private final String stringValue;

    private Value(String stringValue) {
        this.stringValue = stringValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String stringValue;

        /**
         * Accepts null, unlike protobuf, whose setter throws NullPointerException.
         */
        public Builder setStringValue(String stringValue) {
            this.stringValue = stringValue;
            return this;
        }

        public Value build() {
            return new Value(stringValue);
        }
    }
}
