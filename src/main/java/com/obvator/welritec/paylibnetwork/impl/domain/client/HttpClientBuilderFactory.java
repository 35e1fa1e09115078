/*
 * Creates HttpClientBuilder objects, each wrapping the SslConfigurer that the stored a_2 yields at
 * the moment get() is called.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.client;

import ki.a_2;
import n9.c;

public final class HttpClientBuilderFactory implements c {
    public final a_2 sslConfigurerProvider;

    public HttpClientBuilderFactory(a_2 configurerProvider) {
        this.sslConfigurerProvider = configurerProvider;
    }

    @Override
    public HttpClientBuilder get() {
        // If the a_2 yields a value of another type, this cast throws ClassCastException; a null
        // passes through into the builder.
        return create((SslConfigurer) sslConfigurerProvider.get());
    }

    public static HttpClientBuilder create(SslConfigurer configurer) {
        return new HttpClientBuilder(configurer);
    }

    public static HttpClientBuilderFactory createFactory(a_2 configurerProvider) {
        return new HttpClientBuilderFactory(configurerProvider);
    }
}
