/*
 * Serializes a waterfall result as a protobuf request body and parses the server reply back into
 * the waterfall response message.
 */
package ads.bridge;

import com.explorestack.protobuf.InvalidProtocolBufferException;

import io.bidmachine.protobuf.Waterfall;

import java.net.URLConnection;

import core.HttpRequest;
import core.RequestBinder;

public final class WaterfallRequestConverter extends RequestBinder {

    @Override
    public final void prepareHeaders(HttpRequest request, URLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/x-protobuf");
    }

    @Override
    public final byte[] obtainData(HttpRequest request, URLConnection connection, Object data) {
        Waterfall.Result result = (Waterfall.Result) data;
        // The result goes into the request field of an outer Waterfall message, so the body is the
        // whole envelope, not the bare result.
        return Waterfall.newBuilder().setRequest(result).build().toByteArray();
    }

    @Override
    public final Object createSuccessResult(HttpRequest request, URLConnection connection, byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException; otherwise only the envelope's
        // response field is returned.
        Waterfall parsed = Waterfall.parseFrom(data);
        return parsed.getResponse();
    }

}
