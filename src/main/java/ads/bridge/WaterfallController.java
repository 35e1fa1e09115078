/*
 * Holds a waterfall configuration and starts loader runs that walk its ad units, retrying with
 * exponential backoff. applyConfiguration copies the configuration's units and settings into
 * fields, and startLoading builds a WaterfallLoader from them and hands it to the task scheduler.
 * A CompletionState links each loader back to this controller. When the loader finishes, it clears
 * busy, raises retryCount if nothing loaded, and posts results to refreshUrl or calls onError.
 * WaterfallResultHandler resets retryCount to zero after any successful unit.
 */
package ads.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.UInt32Value;
import com.explorestack.protobuf.UInt64Value;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.task.NetworkTaskManager;
import bidding.BidManager;
import common.LogTag;
import logging.Logger2;
import core.ViewHandler;

public final class WaterfallController {
    public static final NetworkTaskManager TASK_MANAGER = new NetworkTaskManager();
    public final Context appContext;
    public final LogTag logger = new LogTag("GAMDynamicWaterfallController");
    /**
     * Kept sorted by applyConfiguration; each loader copies it at construction, so later changes
     * do not reach a running loader.
     */
    public final LinkedList<Waterfall.Configuration.AdUnit> adUnits;
    public final AtomicBoolean loading;
    public final AtomicBoolean busy;
    public final AtomicBoolean pending;
    /**
     * Counts consecutive runs with no successful unit; it is the backoff exponent in startLoading.
     */
    public final AtomicInteger retryCount;
    public final TaskScheduler scheduler;
    public final GamDynamicNetwork adStorage;
    public final AdManager cache;
    public final ClickHandler placementSource;
    public final AdsFormat adsFormat;
    public final BidManager eventTracker;
    public final WaterfallEventConfig eventConfig;
    public WaterfallLoader loader;
    /**
     * Only replaced by a non-empty valid URL, so a configuration without one keeps the previous
     * value.
     */
    public String refreshUrl;
    public String configId;
    public int cacheSize;
    public int retryBase;
    public int maxRetryDegree;
    public long refreshTimeout;
    public StringValue serverParams;

    public WaterfallController(Context context,
                   ClickHandler clickHandler,
                   AdsFormat adsFormat,
                   Waterfall.Configuration configuration,
                   BidManager eventTracker,
                   GamDynamicNetwork adStorage,
                   AdManager adManager,
                   WaterfallEventConfig eventConfig,
                   TaskScheduler taskScheduler) {
        this.appContext = context.getApplicationContext();
        this.placementSource = clickHandler;
        this.adsFormat = adsFormat;
        this.eventTracker = eventTracker;
        this.adStorage = adStorage;
        this.cache = adManager;
        this.scheduler = taskScheduler;
        this.eventConfig = eventConfig;
        adUnits = new LinkedList<>();
        loading = new AtomicBoolean(false);
        busy = new AtomicBoolean(false);
        pending = new AtomicBoolean(false);
        retryCount = new AtomicInteger(0);
        applyConfiguration(configuration);
    }

    /**
     * Can be called again with a newer configuration: units are replaced, absent numeric settings
     * fall back to defaults, and refreshUrl is kept unless a valid one is given.
     */
    public final void applyConfiguration(Waterfall.Configuration configuration) {
        configId = configuration.getId();
        adUnits.clear();
        Collection<Waterfall.Configuration.AdUnit> units = configuration.getAdUnitsList();
        if (units != null && !units.isEmpty()) {
            adUnits.addAll(units);
            // Sorted in place after the copy, so loaders visit units in the comparator's order
            // rather than the list's.
            Collections.sort(adUnits, new Figure(2));
        }
        StringValue refreshUrlWrapper = configuration.hasRefreshUrl() ? configuration.getRefreshUrl() : null;
        if (refreshUrlWrapper != null) {
            String rawRefreshUrl = refreshUrlWrapper.getValue();
            if (!TextUtils.isEmpty(rawRefreshUrl) && ViewHandler.isValidUrl(rawRefreshUrl)) {
                refreshUrl = refreshUrlWrapper.getValue();
            }
        }
        UInt32Value cacheSizeWrapper = configuration.hasCacheSize() ? configuration.getCacheSize() : null;
        // Defaults when absent are cache size 1, retry base 2, max retry degree 5 and refresh
        // timeout 10000.
        cacheSize = cacheSizeWrapper != null ? cacheSizeWrapper.getValue() : 1;
        UInt32Value retryBaseWrapper = configuration.hasRetryBase() ? configuration.getRetryBase() : null;
        retryBase = retryBaseWrapper != null ? retryBaseWrapper.getValue() : 2;
        UInt32Value maxRetryWrapper = configuration.hasMaxRetryDegree() ? configuration.getMaxRetryDegree() : null;
        maxRetryDegree = maxRetryWrapper != null ? maxRetryWrapper.getValue() : 5;
        UInt64Value refreshTimeoutWrapper = configuration.hasRefreshTimeout() ? configuration.getRefreshTimeout() : null;
        refreshTimeout = refreshTimeoutWrapper != null ? refreshTimeoutWrapper.getValue() : 10000L;
        serverParams = configuration.hasServerParams() ? configuration.getServerParams() : null;
    }

    /**
     * The new loader replaces any previous reference and is only scheduled, not run here, so its
     * units start after the backoff delay.
     */
    public final void startLoading() {
        pending.set(false);
        CompletionState state = new CompletionState(this);
        loader = new WaterfallLoader(
                appContext,
                placementSource,
                adsFormat,
                eventTracker,
                adStorage,
                cache,
                eventConfig,
                scheduler,
                configId,
                adUnits,
                cacheSize,
                state);
        // Exponential backoff: retryBase ^ min(retries, maxRetryDegree) seconds
        int retries = Math.min(retryCount.get(), maxRetryDegree);
        // Example: retryBase 2 and retryCount 3 give 1000 * 2^3 = 8000; with defaults the exponent
        // stops at 5, so the delay never exceeds 32000.
        long delay = (long) (1_000 * Math.pow(retryBase, retries));
        LoadCallback callback = new LoadCallback(this, delay, 0);
        Logger2.log(logger, callback);
        boolean scheduled = scheduler.schedule(loader, delay);
        // When the scheduler refuses the task, the loader reference and loading flag are cleared
        // so no stale run remains.
        if (!scheduled) {
            Logger2.log(logger, new WaterfallLogMessage(this, 0));
            Logger2.log(logger, new WaterfallLogMessage(this, 1));
            loader = null;
            loading.set(false);
        }
    }

    /**
     * Starts a new run at once; the backoff from retryCount is what spaces out repeated failures.
     */
    public final void onError(String message) {
        CallbackDispatcher dispatcher = new CallbackDispatcher(0, this, message);
        Logger2.log(logger, dispatcher);
        startLoading();
    }
}
