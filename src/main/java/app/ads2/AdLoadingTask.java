/*
 * Rewarded-ad controller that passes its settings, shared reference, scheduler and helpers to the
 * base controller along with the rewarded provider, and keeps its own task launcher.
 */
package app.ads2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class AdLoadingTask extends BaseAdController {
    /**
     * AdDisplayController posts show-failure callbacks through this launcher.
     */
    public final TaskLauncher dispatcher;

    public AdLoadingTask(AdSettings adSettings, SdkSettings sdkSettings, TaskLauncher dispatcher, AtomicReference reference, ScheduledExecutorService scheduledExecutorService, AdTypeResolver adTypeResolver, AdUnitStore adUnitParser, Base64Utils base64Utils, WebEventSink jsBridgeDelegate) {
        super(adSettings, sdkSettings, reference, scheduledExecutorService, adTypeResolver, adUnitParser, base64Utils, jsBridgeDelegate, RewardedAdProvider.INSTANCE);

        this.dispatcher = dispatcher;
    }
}
