package com.moloco.sdk.service_locator;

import com.moloco.sdk.publisher.ServiceInitializer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;

import li.s_2;

/**
 * Service locator for media configuration and the media controller.
 */
public abstract class MediaConfigLocator {

    /**
     * Lazy holder for the media configuration object.
     */
    public static final s_2 mediaConfigLazy =
            li.k_2.b(new ServiceInitializer(19));

    /**
     * Lazy holder for the media controller.
     */
    public static final s_2 mediaLazy =
            li.k_2.b(new ServiceInitializer(20));

    /**
     * Retrieves the current media configuration.
     *
     * @return The {@link MediaConfig} instance.
     */
    public static MediaConfig getMediaConfig() {
        // The cast assumes case 19 builds a MediaConfig. Case 20 is read by AdRendererLocator and
        // cast to MediaController.
        return (MediaConfig) mediaConfigLazy.getValue();
    }
}
