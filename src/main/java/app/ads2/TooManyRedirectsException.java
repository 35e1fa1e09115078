package app.ads2;

/**
 * SdkException for too many redirects. TOO_MANY_REDIRECTS is a shared instance with no cause and
 * flags 0.
 */
public final class TooManyRedirectsException extends SdkException {
    public static final TooManyRedirectsException TOO_MANY_REDIRECTS = new TooManyRedirectsException("Too many redirects", null, 0);

    public TooManyRedirectsException(String message, Throwable cause, int flags) {
        super(message, cause, flags);
    }
}
