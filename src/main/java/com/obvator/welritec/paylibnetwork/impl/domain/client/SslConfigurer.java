/*
 * Applies one of two TLS setups to a c0_2 builder. applyTrustManager installs a
 * PinningTrustManager through its own TLS SSLContext, and configureClient delegates to the
 * PinnedWebClient given at construction.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.client;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.obvator.welritec.paylibnetwork.impl.domain.PinnedWebClient;
import com.obvator.welritec.paylibnetwork.impl.domain.security.PinningTrustManager;

import app.request.c0_2;

public final class SslConfigurer {

    public final PinnedWebClient pinnedClient;

    public SslConfigurer(PinnedWebClient pinnedClient) {
        this.pinnedClient = pinnedClient;
    }

    public final void applyTrustManager(c0_2 builder) {
        try {
            // A fresh trust manager and context are made on each call, and the same trust manager
            // object goes both into the context and to builder.c, so the socket factory and the
            // builder refer to one instance.
            PinningTrustManager customPinningTrustManager = new PinningTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source leave both to the SSLContext defaults;
            // only the trust manager is supplied.
            sslContext.init(null, new PinningTrustManager[] {customPinningTrustManager}, null);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            builder.c(socketFactory, customPinningTrustManager);
        } catch (GeneralSecurityException e) {
            // Catches failures from both getInstance and init; the exception escapes unwrapped and
            // undeclared, and the throw keyword here only tells the compiler that this path ends.
            throw sneakyThrow(e);
        }
    }

    public final c0_2 configureClient(c0_2 builder) {
        return pinnedClient.applyPinning(builder);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so it never fails and the original exception object
        // propagates unchanged.
        throw (T) thrown;
    }
}
