package com.moloco.sdk.service_locator;

import com.appodeal.ads.s5;

import com.moloco.sdk.publisher.ServiceInitializer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaController;

import li.s_2;

/**
 * Service locator for the ad renderer.
 */
public abstract class AdRendererLocator {

    /**
     * Lazily created value built by {@link ServiceInitializer} case 1.
     */
    public static final s_2 rendererLazy =
            li.k_2.b(new ServiceInitializer(1));

    /**
     * Creates a new {@link s5} from the shared media controller and error handler.
     *
     * @return A new {@link s5} instance.
     */
    public static s5 createAdRenderer() {
        // Each call builds a new renderer, but the media controller and error handler come from
        // shared holders, so every renderer receives those same two instances.
        return new s5(
                13,
                (MediaController) MediaConfigLocator.mediaLazy.getValue(),
                CoreServiceLocator.getErrorHandler()
        );
    }
}
