/*
 * SdkException for a returned connection that is null. NULL_CONNECTION is a shared instance with
 * no cause and flags 0.
 */
package app.ads2;

public final class NullConnectionException extends SdkException {
    public static final NullConnectionException NULL_CONNECTION = new NullConnectionException("Returned connection is null", null, 0);

    public NullConnectionException(String message, Throwable cause, int flags) {
        super(message, cause, flags);
    }
}
