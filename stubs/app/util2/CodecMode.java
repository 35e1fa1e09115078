// Stand-in for the BidMachine rendering helpers (URL decoding, JSON value wrapping).
package app.util2;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class CodecMode {
    public static int mode;

    public static String decode(String text) throws Exception {
        return URLDecoder.decode(text, "UTF-8");
    }

    public static Object toJsonValue(Object value) {
        return JSONObject.wrap(value);
    }
}
