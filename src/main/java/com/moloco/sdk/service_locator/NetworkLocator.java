package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.NetworkInfo;
import com.moloco.sdk.publisher.ServiceInitializer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.TransportClient;

import li.s_2;

/**
 * Service locator for network-related services.
 */
public abstract class NetworkLocator {

    /**
     * Lazy holder for the {@link NetworkInfo} instance.
     */
    public static final s_2 networkLazyA =
            li.k_2.b(new ServiceInitializer(21));

    /**
     * Cases 22 to 25 have no getter here. Each number must stay unique across the locator classes.
     */
    public static final s_2 networkLazyB = li.k_2.b(new ServiceInitializer(22));
    public static final s_2 networkLazyC = li.k_2.b(new ServiceInitializer(23));
    public static final s_2 networkLazyD = li.k_2.b(new ServiceInitializer(24));
    public static final s_2 networkLazyE = li.k_2.b(new ServiceInitializer(25));

    /**
     * Creates a new transport client.
     *
     * @return A new {@link TransportClient}.
     */
    public static TransportClient createTransport() {
        // Unlike the holders, each call builds a new TransportClient. Callers that need one shared
        // client must keep it themselves.
        return new TransportClient(z2.j_2.b(null));
    }

    /**
     * Retrieves the shared {@link NetworkInfo} instance.
     *
     * @return The network information provider.
     */
    public static NetworkInfo getNetworkInfo() {
        return (NetworkInfo) networkLazyA.getValue();
    }
}
