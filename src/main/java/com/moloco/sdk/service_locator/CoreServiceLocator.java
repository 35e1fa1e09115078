package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.services.CoreService;
import com.moloco.sdk.publisher.ServiceInitializer;

import li.s_2;

/**
 * Service locator for core SDK services.
 */
public abstract class CoreServiceLocator {

    /**
     * Each holder here passes its own ServiceInitializer case number, 2 to 6. The getters below
     * cast the held value, so a case that builds another type fails with ClassCastException on
     * first use.
     */
    public static final s_2 coreServicesLazy =
            li.k_2.b(new ServiceInitializer(2));

    public static final s_2 errorHandlerLazy =
            li.k_2.b(new ServiceInitializer(3));

    /**
     * Lazy holder for the central {@link CoreService} instance.
     */
    public static final s_2 coreServiceLazy =
            li.k_2.b(new ServiceInitializer(4));

    /**
     * Lazy holder for the {@link ErrorHandler} instance.
     */
    public static final s_2 errorTrackerLazy =
            li.k_2.b(new ServiceInitializer(5));

    public static final s_2 extraServiceLazy =
            li.k_2.b(new ServiceInitializer(6));

    /**
     * Retrieves the shared {@link CoreService}.
     *
     * @return The core service instance.
     */
    public static CoreService getCoreService() {
        return (CoreService) coreServiceLazy.getValue();
    }

    /**
     * Retrieves the shared {@link ErrorHandler}.
     *
     * @return The error handler instance.
     */
    public static ErrorHandler getErrorHandler() {
        // This reads errorTrackerLazy, the holder documented as holding the ErrorHandler, not
        // errorHandlerLazy.
        return (ErrorHandler) errorTrackerLazy.getValue();
    }
}
