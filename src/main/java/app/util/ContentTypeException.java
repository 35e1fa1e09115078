/*
 * Checked exception for Content-Type problems. Only the single-string constructor adds the format
 * prefix, and the int code passed to the second one is discarded.
 */
package app.util;

public final class ContentTypeException extends Exception {
    public ContentTypeException(String str) {
        super("Bad Content-Type format: " + str);
    }

    public ContentTypeException(String str, int code) {
        super(str);
    }

    public ContentTypeException(String str, Throwable cause) {
        super(str, cause);
    }
}
