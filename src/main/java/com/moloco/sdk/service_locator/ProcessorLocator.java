package com.moloco.sdk.service_locator;

import com.moloco.sdk.publisher.ServiceInitializer;

import li.s_2;

/**
 * Service locator holding a single lazily created value.
 */
public abstract class ProcessorLocator {

    /**
     * Case 7. Each holder across these locator classes uses a distinct case number.
     */
    public static final s_2 processorLazy =
            li.k_2.b(new ServiceInitializer(7));
}
