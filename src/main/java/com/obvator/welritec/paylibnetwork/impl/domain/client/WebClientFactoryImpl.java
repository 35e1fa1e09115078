/*
 * Adapts WebClientRequestFactory to the WebClientFactory interface by forwarding each create call
 * to it; createProvider passes a new instance to d.a and returns its result.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.client;

import com.obvator.welritec.paylibnetwork.api.domain.client.WebClientConfig;

import ki.a_2;
import n9.d;

public final class WebClientFactoryImpl implements WebClientFactory {

    public final WebClientRequestFactory requestFactory;

    public static a_2 createProvider(WebClientRequestFactory factory) {
        return d.a(new WebClientFactoryImpl(factory));
    }

    public WebClientFactoryImpl(WebClientRequestFactory factory) {
        requestFactory = factory;
    }

    @Override
    public WebClientRequest create(WebClientConfig config) {
        // Each call yields a new WebClientRequest for the given config, and no state is kept
        // between calls.
        return requestFactory.createRequest(config);
    }
}
