/*
 * Builds one WaterfallController per ad format from a remote waterfall context and starts loads on
 * demand. The constructor fetches or creates a process-wide AdManager keyed by the click handler's
 * url. All controllers share that AdManager, one event config and one TaskScheduler. load() uses
 * each controller's atomic flags so only one load per format runs at a time. notifyLoadFailed
 * marks a failed ad as retryable by its stage before informing the callback.
 */
package ads.bridge;

import android.content.Context;

import bidding.BidManager;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.AbstractMap;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import common.AdError;
import common.LogTag;

import image.Stages;

public final class GamDynamicNetwork implements GameState {

    /**
     * Shared across instances, so two networks built with the same url reuse one AdManager.
     */
    public static final HashMap cache = new HashMap();
    public static final Object lock = new Object();

    public final EnumMap handlers;
    public final LogTag logger;
    public final BidManager listener;
    public final AtomicBoolean started;
    public final AdManager entry;

    public GamDynamicNetwork(Context context, ClickHandler clickHandler,
                             Waterfall.Context waterfallContext, BidManager listener) {
        String key = clickHandler.url;
        // One shared AdManager per key, created under the lock on first use.
        // The lookup and the insert share the lock, so two racing threads never create two
        // AdManagers for one key.
        AdManager entry;
        synchronized (lock) {
            entry = (AdManager) cache.get(key);
            if (entry == null) {
                entry = new AdManager(key);
                cache.put(key, entry);
            }
        }
        this.logger = new LogTag("GAMDynamicNetwork");
        this.started = new AtomicBoolean(false);
        this.listener = listener;
        this.entry = entry;
        this.handlers = new EnumMap(AdsFormat.class);
        WaterfallEventConfig eventConfig = new WaterfallEventConfig(waterfallContext.getEventConfig());
        TaskScheduler scheduler = new TaskScheduler();
        for (Waterfall.Configuration configuration : waterfallContext.getConfigurationsList()) {
            // Configurations whose format name byRemoteName cannot map are skipped, so load()
            // later returns false for that format.
            AdsFormat format = AdsFormat.byRemoteName(configuration.getFormat());
            if (format == null) {
                continue;
            }
            ((AbstractMap) handlers).put(
                    format,
                    new WaterfallController(context, clickHandler, format, configuration, listener, this, this.entry, eventConfig, scheduler)
            );
        }
    }

    public static void notifyLoadFailed(CallbackAdapter adapter, CachedAd cachedAd, AdError error) {
        if (cachedAd != null) {
            boolean retryable;
            int state = cachedAd.state;
            // State 0 is never retryable; otherwise Stages.ordinal decides, and an ordinal of 4 or
            // more allows a retry.
            if (state == 0) {
                retryable = false;
            } else {
                retryable = Stages.ordinal(state) >= 4;
            }
            cachedAd.setRetryable(retryable);
        }
        adapter.callback.onAdLoadFailed(error);
    }

    public final boolean load(AdsFormat format, boolean retry) {
        WaterfallController controller = (WaterfallController) handlers.get(format);
        if (controller == null) {
            return false;
        }
        boolean success = true;
        AtomicBoolean busy = controller.busy;
        // Only the caller that flips loading from false to true starts a load, and it resets the
        // retry count to 0.
        if (controller.loading.compareAndSet(false, true)) {
            busy.set(true);
            controller.retryCount.set(0);
            controller.startLoading();
        } else {
            // A load is already running: a plain request is ignored, while a retry is queued in
            // pending only if busy is false.
            if (!retry) {
                return success;
            }
            if (!busy.get()) {
                controller.pending.set(true);
            }
        }

        // True whenever a controller exists, whether the load started, was queued or was ignored.
        return success;
    }
}
