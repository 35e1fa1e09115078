package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Media error mapping utilities and default media configuration.
 */
public abstract class MediaErrors {

    /**
     * Default media configuration.
     * <ul>
     *   <li>500 KB chunk size</li>
     *   <li>Streaming disabled</li>
     *   <li>1 second minimum streaming playable duration on timeout</li>
     * </ul>
     */
    public static final MediaConfig defaultMediaConfig = new MediaConfig(
            512_000,   // 500 KB
            false,
            1.0        // seconds
    );

    /**
     * Maps an exception into a known {@link MediaError}.
     *
     * @param exception the exception to evaluate
     * @return the corresponding {@link MediaError}
     */
    public static final MediaError mapException(Exception exception) {
        // Order matters: UnknownHostException, SocketException and SSLHandshakeException are all
        // IOExceptions. They must be tested before the IOException branch, or they would map to
        // IO.
        if (exception instanceof UnknownHostException) {
            return MediaError.UNKNOWN_HOST;
        } else if (exception instanceof SocketException) {
            return MediaError.SOCKET;
        } else if (exception instanceof SSLHandshakeException) {
            return MediaError.SSL_HANDSHAKE;
        } else if (exception instanceof IOException) {
            return MediaError.IO;
        } else if (exception instanceof SecurityException) {
            return MediaError.SECURITY;
        } else if (exception instanceof MediaException) {
            return MediaError.MEDIA_EXCEPTION;
        } else if (exception instanceof NumberFormatException) {
            return MediaError.NUMBER_FORMAT;
        } else {
            // A null exception fails every instanceof test and also lands here.
            return MediaError.UNKNOWN;
        }
    }
}
