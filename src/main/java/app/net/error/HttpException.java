package app.net.error;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Base type for HTTP status failures. The message carries the status code and its reason phrase.
 */
public abstract class HttpException extends Exception {

    /** Standard HTTP status reason phrases. */
    public static final Map<Integer, String>
            STATUS_MESSAGES = MapsKt.mapOf(
            TuplesKt.to(400, "Bad Request"), TuplesKt.to(401, "Unauthorized"),
            TuplesKt.to(403, "Forbidden"),
            TuplesKt.to(404, "Not Found"), TuplesKt.to(408, "Request Timeout"),
            TuplesKt.to(409, "Conflict"),
            TuplesKt.to(429, "Too Many Requests"),
            TuplesKt.to(500, "Internal Server Error"),
            TuplesKt.to(502, "Bad Gateway"),
            TuplesKt.to(503, "Service Unavailable"),
            TuplesKt.to(504, "Gateway Timeout")
    );

    /**
     * The status code is not stored here; subclasses needing it keep their own field.
     * STATUS_MESSAGES returns null for unlisted codes, which subclasses replace with "Unknown".
     */
    public HttpException(int i, String str) {
        super(str);
    }
}
