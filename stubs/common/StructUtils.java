// Stand-in for BidMachine's protobuf Struct helpers.
package common;

import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.Value;

import java.util.Map;

public final class StructUtils {
    private StructUtils() {
    }

    /** Null for a null or empty map; otherwise each entry as a string value. */
    public static Struct.Builder toStructBuilder(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        Struct.Builder builder = Struct.newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.putFields(entry.getKey(), Value.newBuilder().setStringValue(String.valueOf(entry.getValue())).build());
        }
        return builder;
    }
}
