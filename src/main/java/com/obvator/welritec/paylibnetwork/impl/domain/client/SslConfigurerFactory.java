/*
 * Creates SslConfigurer objects around the PinnedWebClient that the stored a_2 yields when get()
 * runs; createFactory does the same as the constructor.
 */
package com.obvator.welritec.paylibnetwork.impl.domain.client;

import com.obvator.welritec.paylibnetwork.impl.domain.PinnedWebClient;

import ki.a_2;
import n9.c;

public final class SslConfigurerFactory implements c {
    public final a_2 pinnedClientProvider;

    public SslConfigurerFactory(a_2 pinnedClientProvider) {
        this.pinnedClientProvider = pinnedClientProvider;
    }

    @Override
    public SslConfigurer get() {
        // The a_2 is read on each get() call rather than when the factory is constructed, and a
        // value that is not a PinnedWebClient fails this cast.
        return create((PinnedWebClient) pinnedClientProvider.get());
    }

    public static SslConfigurer create(PinnedWebClient pinnedClient) {
        return new SslConfigurer(pinnedClient);
    }

    public static SslConfigurerFactory createFactory(a_2 pinnedClientProvider) {
        return new SslConfigurerFactory(pinnedClientProvider);
    }
}
