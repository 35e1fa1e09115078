package com.moloco.sdk.service_locator;

import li.s_2;

/**
 * Service locator holding a single lazily created module.
 */
public abstract class ModuleLocator {

    /**
     * Lazy holder built by {@link ModuleInitializer} case 0.
     */
    public static final s_2 moduleLazy =
            li.k_2.b(new ModuleInitializer(0));
}
