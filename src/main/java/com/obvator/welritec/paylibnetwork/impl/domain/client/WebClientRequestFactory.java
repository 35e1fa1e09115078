/*
 * Pairs a WebClientConfig with an HttpClientBuilder read from the stored a_2 to form a
 * WebClientRequest; no client is built here, since the builder and config are only handed to the
 * request.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.client;

import com.obvator.welritec.paylibnetwork.api.domain.client.WebClientConfig;

import ki.a_2;

public final class WebClientRequestFactory {
    public final a_2 clientProvider;

    public WebClientRequestFactory(a_2 clientProvider) {
        this.clientProvider = clientProvider;
    }

    public WebClientRequest createRequest(WebClientConfig config) {
        // The a_2 is read again for every request, and its value must be an HttpClientBuilder or
        // the cast throws ClassCastException.
        return newRequest((HttpClientBuilder) clientProvider.get(), config);
    }

    public static WebClientRequest newRequest(HttpClientBuilder builder, WebClientConfig config) {
        return new WebClientRequest(builder, config);
    }

    public static WebClientRequestFactory createFactory(a_2 clientProvider) {
        return new WebClientRequestFactory(clientProvider);
    }
}
