package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.Services;
import com.moloco.sdk.internal.services.ServicesStatus;
import com.moloco.sdk.publisher.ServiceInitializer;

import li.s_2;

/**
 * Service locator for application-scoped SDK services.
 */
public abstract class ServicesLocator {

    /**
     * Lazy holder for the {@link Services} instance.
     */
    public static final s_2 servicesLazy =
            li.k_2.b(new ServiceInitializer(9));

    /**
     * Lazy holder for the {@link ServicesStatus} instance.
     */
    public static final s_2 servicesStatusLazy =
            li.k_2.b(new ServiceInitializer(10));

    /**
     * Cases 11 to 15 follow the two documented holders. Keep numbers unique when adding holders,
     * since each number selects what ServiceInitializer builds.
     */
    public static final s_2 serviceLazyC = li.k_2.b(new ServiceInitializer(11));
    public static final s_2 serviceLazyD = li.k_2.b(new ServiceInitializer(12));
    public static final s_2 serviceLazyE = li.k_2.b(new ServiceInitializer(13));
    public static final s_2 serviceLazyF = li.k_2.b(new ServiceInitializer(14));
    public static final s_2 serviceLazyG = li.k_2.b(new ServiceInitializer(15));

    /**
     * Retrieves the shared {@link Services} instance.
     *
     * @return The services instance.
     */
    public static Services getServices() {
        // The cast fails with ClassCastException if case 9 builds anything other than Services.
        return (Services) servicesLazy.getValue();
    }

    /**
     * Retrieves the shared {@link ServicesStatus} instance.
     *
     * @return The {@link ServicesStatus} instance.
     */
    public static ServicesStatus getServicesStatus() {
        return (ServicesStatus) servicesStatusLazy.getValue();
    }
}
