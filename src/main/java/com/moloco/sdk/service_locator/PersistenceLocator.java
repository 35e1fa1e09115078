package com.moloco.sdk.service_locator;

import com.moloco.sdk.publisher.ServiceInitializer;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportStore;

import li.s_2;

/**
 * Service locator for persistence-related components.
 */
public abstract class PersistenceLocator {

    /**
     * Lazy holder for the value returned by {@link #getPersistenceStore()}.
     */
    public static final s_2 persistenceLazyA =
            li.k_2.b(new ServiceInitializer(26));

    /**
     * Cases 27 and 28 have no getter here. Case 26 backs getPersistenceStore and case 29 backs
     * getTransportStore.
     */
    public static final s_2 persistenceLazyB =
            li.k_2.b(new ServiceInitializer(27));

    public static final s_2 persistenceLazyC =
            li.k_2.b(new ServiceInitializer(28));

    /**
     * Lazy holder for the {@link TransportStore} instance.
     */
    public static final s_2 transportLazy =
            li.k_2.b(new ServiceInitializer(29));

    /**
     * Retrieves the shared persistence store.
     *
     * @return The persistence store instance.
     */
    public static kg.e getPersistenceStore() {
        // The cast to kg.e assumes case 26 builds that type; otherwise ClassCastException is
        // thrown here.
        return (kg.e) persistenceLazyA.getValue();
    }

    /**
     * Retrieves the shared transport store.
     *
     * @return The {@link TransportStore} instance.
     */
    public static TransportStore getTransportStore() {
        return (TransportStore) transportLazy.getValue();
    }
}
