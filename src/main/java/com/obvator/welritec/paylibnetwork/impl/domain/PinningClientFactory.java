/*
 * Produces PinnedWebClient objects from a CertificatePinsConfig and a PinningSslConfig, each read
 * from its own a_2 on every get() call and passed through the static create to the PinnedWebClient
 * constructor.
 */
package com.obvator.welritec.paylibnetwork.impl.domain;

import com.obvator.welritec.paylibnetwork.impl.domain.certificatepinning.CertificatePinsConfig;

import ki.a_2;
import n9.c;

public final class PinningClientFactory implements c {
    public final a_2 pinsProvider;
    public final a_2 sslConfigProvider;

    public PinningClientFactory(a_2 pinsProvider, a_2 sslConfigProvider) {
        this.pinsProvider = pinsProvider;
        this.sslConfigProvider = sslConfigProvider;
    }

    @Override
    public PinnedWebClient get() {
        // The first a_2 is cast to CertificatePinsConfig and the second to PinningSslConfig, so
        // swapping them at construction only fails here, with a ClassCastException.
        return create(
            (CertificatePinsConfig) pinsProvider.get(),
            (PinningSslConfig) sslConfigProvider.get()
        );
    }

    public static PinnedWebClient create(CertificatePinsConfig pinsConfig, PinningSslConfig sslConfig) {
        return new PinnedWebClient(pinsConfig, sslConfig);
    }

    public static PinningClientFactory createFactory(a_2 pinsProvider, a_2 sslConfigProvider) {
        return new PinningClientFactory(pinsProvider, sslConfigProvider);
    }
}
