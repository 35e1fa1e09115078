package app.util;

import com.appodeal.ads.i3_2;

/**
 * Checked exception whose single-argument form reports a bad Content-Type format.
 */
public final class ContentTypeException extends Exception {
    public ContentTypeException(String str) {
        super(i3_2.m(str, "Bad Content-Type format: ", str));
    }

    public ContentTypeException(String str, int code) {
        super(str);
    }

    public ContentTypeException(String str, Throwable cause) {
        super(str, cause);
    }
}
