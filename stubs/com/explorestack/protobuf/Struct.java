// Stand-in for BidMachine's repackaged protobuf Struct.
package com.explorestack.protobuf;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Struct {
    private final Map<String, Value> fields;

    private Struct(Map<String, Value> fields) {
        this.fields = fields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Value> fields = new LinkedHashMap<>();

        /**
         * Keeps null keys and values; protobuf throws NullPointerException instead.
         */
        public Builder putFields(String key, Value value) {
            fields.put(key, value);
            return this;
        }

        public Struct build() {
            return new Struct(new LinkedHashMap<>(fields));
        }
    }
}
