package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.SdkCore;
import com.moloco.sdk.publisher.ServiceInitializer;

import li.s_2;

/**
 * Holder for the global {@link SdkCore} instance and related lazy values.
 */
public final class SdkHolder {

    /**
     * Singleton instance of this holder.
     */
    public static final SdkHolder INSTANCE = new SdkHolder();

    /**
     * Cases 16 to 18. These holders are static, so they are reached through the class, not through
     * INSTANCE.
     */
    public static final s_2 holderLazyC =
            li.k_2.b(new ServiceInitializer(16));

    public static final s_2 holderLazyD =
            li.k_2.b(new ServiceInitializer(17));

    public static final s_2 holderLazyE =
            li.k_2.b(new ServiceInitializer(18));

    /**
     * Global SDK core instance; {@code null} until set.
     */
    public static volatile SdkCore sdkInstance = null;
}
