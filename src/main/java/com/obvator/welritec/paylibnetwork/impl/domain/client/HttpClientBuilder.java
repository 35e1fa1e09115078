/*
 * Builds a d0_2 for a given WebClientConfig, choosing between the two SslConfigurer setups
 * according to the config's "disableSsl" extra parameter.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.client;

import com.obvator.welritec.paylibnetwork.api.domain.client.WebClientConfig;

import app.request.c0_2;
import app.request.d0_2;

public final class HttpClientBuilder {

    public final SslConfigurer sslConfigurer;

    public HttpClientBuilder(SslConfigurer configurer) {
        sslConfigurer = configurer;
    }

    public final d0_2 buildClient(WebClientConfig config) {
        c0_2 builder = new c0_2();

        // True only when the parameter is present and Boolean.parseBoolean accepts it, so "TRUE"
        // takes the first branch, while "yes", a missing key or a null map lead to
        // configureClient.
        boolean isSslDisabled = WebClientConfigHelper.isSslDisabled(config);

        // With SSL disabled a custom trust manager is installed instead of the pinned setup
        if (isSslDisabled) {
            sslConfigurer.applyTrustManager(builder);
        } else {
            sslConfigurer.configureClient(builder);
        }

        // A new c0_2 is created on every call, and both branches work on that same object before
        // it is passed here.
        return new d0_2(builder);
    }
}
