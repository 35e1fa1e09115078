package com.moloco.sdk.service_locator;

import com.moloco.sdk.publisher.ServiceInitializer;

import li.s_2;

/**
 * Service locator holding a single lazily created value.
 */
public abstract class ExtraLocator {

    /**
     * Case 8. No other ServiceInitializer holder shares this number.
     */
    public static final s_2 extraLazy =
            li.k_2.b(new ServiceInitializer(8));
}
