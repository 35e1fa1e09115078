/*
 * Runs one pass down a waterfall of ad units and reports the outcome. run starts the pass once.
 * loadNextUnit then takes units from a queue one at a time and schedules each load after its sleep
 * delay. WaterfallResultHandler records each outcome through addResult and calls loadNextUnit
 * again, so units are taken strictly one after another. When the queue empties or scheduling
 * fails, finish sends the collected results and matching cached ads to the controller's refresh
 * URL, or reports an error to the controller.
 */
package ads.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.UInt32Value;
import com.explorestack.protobuf.Value;

import io.bidmachine.AdsFormat;
import io.bidmachine.AdsType;
import io.bidmachine.ExtraParamsManager;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.Waterfall;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.loader.AdEventRunnable;
import bidding.BidManager;
import common.AdError;
import common.LogTag;
import common.StructUtils;
import core.HttpRequest;
import logging.Logger2;
import core.ViewHandler;
import events.EventReporter;

public final class WaterfallLoader implements Runnable {

    public final LogTag logger = new LogTag("GAMDynamicWaterfallLoader");
    public final Context context;
    public final ClickHandler placement;
    public final AdsFormat adsFormat;
    public final BidManager bidManager;
    public final GameState httpClient;
    public final AdManager cache;
    public final EventConfigProvider eventConfig;
    public final TaskScheduler scheduler;
    public final String waterfallId;
    /**
     * Polled from the head, so each unit is tried at most once per loader.
     */
    public final ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit> pendingUnits;
    /**
     * Results in completion order, read by finish when building the refresh request.
     */
    public final ConcurrentLinkedQueue<Waterfall.Result.AdUnit> results;
    public final int cacheSize;
    public final CompletionState controller;
    /**
     * Guards run so a loader already started ignores further runs; cleared in finish.
     */
    public final AtomicBoolean running;

    public WaterfallLoader(Context context,
                      ClickHandler requestInfo,
                      AdsFormat format,
                      BidManager listener,
                      GamDynamicNetwork httpClient,
                      AdManager cache,
                      WaterfallEventConfig eventConfig,
                      TaskScheduler scheduler,
                      String sourceId,
                      LinkedList<Waterfall.Configuration.AdUnit> pendingUnits,
                      int cacheSize,
                      CompletionState controller) {
        this.context = context.getApplicationContext();
        this.placement = requestInfo;
        this.adsFormat = format;
        this.bidManager = listener;
        this.httpClient = httpClient;
        this.cache = cache;
        this.eventConfig = eventConfig;
        this.scheduler = scheduler;
        this.waterfallId = sourceId;
        // Copied into a new queue so the controller can clear or reorder its own list without
        // affecting this pass.
        this.pendingUnits = new ConcurrentLinkedQueue<>(pendingUnits);
        this.results = new ConcurrentLinkedQueue<>();
        this.cacheSize = cacheSize;
        this.controller = controller;
        this.running = new AtomicBoolean(false);
    }

    /**
     * Records one unit's outcome: status and configured price always, plus id, server params,
     * estimated price, ad response and error only where present.
     */
    public final void addResult(Waterfall.Configuration.AdUnit unit,
                          Waterfall.Result.AdUnit.Status status,
                          PriceEntry entry,
                          AdError error) {
        Waterfall.Result.AdUnit.Builder builder = Waterfall.Result.AdUnit.newBuilder()
                .setStatus(status)
                .setPrice(unit.getPrice());
        if (unit.getAdUnitId() != null) {
            builder.setAdUnitId(unit.getAdUnitId());
        }
        StringValue serverParams = unit.getServerParams();
        if (serverParams != null) {
            builder.setServerParams(serverParams);
        }
        if (entry != null) {
            Waterfall.Result.EstimatedPrice estimatedPrice = entry.price;
            if (estimatedPrice != null) {
                builder.setEstimatedPrice(estimatedPrice);
            }
            // The price entry's adUnitId supplies the adResponse value; an empty string adds
            // nothing.
            String response = entry.adUnitId;
            if (!TextUtils.isEmpty(response)) {
                builder.setAdResponse(StringValue.newBuilder().setValue(response).build());
            }
        }
        if (error != null) {
            Waterfall.Result.AdUnit.Error.Builder errorBuilder = Waterfall.Result.AdUnit.Error.newBuilder()
                    .setCode(error.code)
                    .setDescription(error.description);
            builder.setError(errorBuilder);
        }
        Waterfall.Result.AdUnit result = builder.build();
        results.add(result);
    }

    /**
     * delayBetweenUnits is the previous unit's sleepTimeAfter, or null for the first unit and
     * after a success.
     */
    public final void loadNextUnit(Long delayBetweenUnits) {
        if (pendingUnits.isEmpty()) {
            finish();
            return;
        }
        Waterfall.Configuration.AdUnit unit = pendingUnits.poll();
        // poll can still return null if another thread drained the queue after the isEmpty check;
        // the recursive call then reaches finish.
        if (unit == null) {
            loadNextUnit(delayBetweenUnits);
            return;
        }
        UInt32Value sleepTimeBefore = unit.hasSleepTimeBefore() ? unit.getSleepTimeBefore() : null;
        long delay = sleepTimeBefore != null ? sleepTimeBefore.getValue() : 0L;
        if (delayBetweenUnits != null) {
            // Example: sleepTimeBefore 500 and a previous sleepTimeAfter of 200 schedule this unit
            // after 700.
            delay = delay + delayBetweenUnits;
        }
        LoadCallback callback = new LoadCallback(this, delay, 1);
        Logger2.log(logger, callback);
        Runnable runnable = new AdEventRunnable(1, this, unit);
        // A refused schedule ends the pass early with whatever results exist so far.
        boolean scheduled = scheduler.schedule(runnable, delay);
        if (!scheduled) {
            finish();
        }
    }

    /**
     * Clears running and the owner's busy flag, then either posts the results for a new waterfall
     * or reports an error to the owner.
     */
    public final void finish() {
        Logger2.log(logger, new LoaderLogMessage(this, 1));
        trackEvent(TrackEventType.WaterfallLoadFinish, null, null, null);
        running.set(false);
        CompletionState controller = this.controller;
        ConcurrentLinkedQueue<Waterfall.Result.AdUnit> results = this.results;
        WaterfallController loadingWaterfall = controller.owner;
        loadingWaterfall.busy.set(false);
        // done is set only by a successful unit, so a pass with no success raises retryCount and
        // lengthens the next backoff.
        if (!controller.done.get()) {
            loadingWaterfall.retryCount.incrementAndGet();
        }
        Logger2.log(loadingWaterfall.logger, new WaterfallLogMessage(loadingWaterfall, 2));
        // The same empty and validity checks as applyConfiguration; a failing URL sends control to
        // onError, which starts another run.
        if (!TextUtils.isEmpty(loadingWaterfall.refreshUrl) && ViewHandler.isValidUrl(loadingWaterfall.refreshUrl)) {
            Waterfall.Result.Builder requestBuilder = Waterfall.Result.newBuilder()
                    .setFormat(StringValue.newBuilder().setValue(loadingWaterfall.adsFormat.getRemoteName()).build())
                    .addAllAdUnitResults(results);
            if (loadingWaterfall.configId != null) {
                requestBuilder.setWaterfallId(loadingWaterfall.configId);
            }
            AdManager cache = loadingWaterfall.cache;
            AdsFormat adsFormat = loadingWaterfall.adsFormat;
            List<Waterfall.Result.CachedAdUnit> cachedUnits = null;
            // Holds the lock WaterfallResultHandler uses when adding or removing ads, so the list
            // cannot change during the loop.
            synchronized (cache.adsLock) {
                if (!cache.ads.isEmpty()) {
                    cachedUnits = new ArrayList<>();
                    for (CachedAd ad : cache.ads) {
                        // Only cached ads of this controller's format are reported; frozen marks
                        // ads the cache reports as assigned.
                        if (ad.adsFormat != adsFormat) {
                            continue;
                        }
                        Waterfall.Configuration.AdUnit sourceUnit = ad.adUnit;
                        Waterfall.Result.CachedAdUnit.Builder cachedBuilder = Waterfall.Result.CachedAdUnit.newBuilder()
                                .setPrice(sourceUnit.getPrice())
                                .setFrozen(cache.isAssigned(ad));
                        if (sourceUnit.getAdUnitId() != null) {
                            cachedBuilder.setAdUnitId(sourceUnit.getAdUnitId());
                        }
                        StringValue serverParams = sourceUnit.getServerParams();
                        if (serverParams != null) {
                            cachedBuilder.setServerParams(serverParams);
                        }
                        PriceEntry priceEntry = ad.priceEntry;
                        if (priceEntry != null) {
                            Waterfall.Result.EstimatedPrice ep = priceEntry.price;
                            if (ep != null) {
                                cachedBuilder.setEstimatedPrice(ep);
                            }
                            String adRes = priceEntry.adUnitId;
                            if (!TextUtils.isEmpty(adRes)) {
                                cachedBuilder.setAdResponse(StringValue.newBuilder().setValue(adRes).build());
                            }
                        }
                        cachedUnits.add(cachedBuilder.build());
                    }
                }
            }
            // cachedUnits stays null when the cache is empty and may be empty if no ad matches the
            // format; both cases leave the field unset.
            if (cachedUnits != null && !cachedUnits.isEmpty()) {
                requestBuilder.addAllCachedAdUnits(cachedUnits);
            }
            Context appContext = loadingWaterfall.appContext;
            Struct ext = ExtraParamsManager.get().getPrivateStruct(appContext);
            if (ext != null) {
                requestBuilder.setExt(ext);
            }
            StringValue serverParams = loadingWaterfall.serverParams;
            if (serverParams != null) {
                requestBuilder.setServerParams(serverParams);
            }
            // One Defaults object receives both the completion and the cancel callback of the
            // request.
            Defaults requestCallback = new Defaults(loadingWaterfall);
            HttpRequest task = new WaterfallRequest(loadingWaterfall.refreshUrl, requestBuilder.build(), (int) loadingWaterfall.refreshTimeout);
            task.setCallback(requestCallback);
            task.setCancelCallback(requestCallback);
            task.request(WaterfallController.TASK_MANAGER);
        } else {
            loadingWaterfall.onError("Request next waterfall failed (refreshUrl is null or empty or incorrect)");
        }

    }

    /**
     * Adds the unit price only when a unit is given, builds custom params from the cached entry,
     * and adds gam_waterfall_id when the loader has a non-empty id.
     */
    public final void trackEvent(TrackEventType eventType, Waterfall.Configuration.AdUnit unit, CachedAd entry, AdError error) {
        String placementId = placement.url;
        Double adUnitPrice = unit != null ? Double.valueOf(unit.getPrice()) : null;
        Struct.Builder customParams = null;
        if (entry != null) {
            customParams = StructUtils.toStructBuilder(entry.params);
        }
        if (!TextUtils.isEmpty(waterfallId)) {
            String sourceId = waterfallId;
            if (customParams == null) {
                customParams = Struct.newBuilder();
            }
            customParams.putFields("gam_waterfall_id", Value.newBuilder().setStringValue(sourceId).build());
        }
        EventReporter config = (WaterfallEventConfig) eventConfig;
        UUID.randomUUID();
        AdsType adsType = adsFormat.getAdsType();
        // An error marked not reportable suppresses the event entirely, even though the params
        // were already built.
        if (error != null && !error.reportable) {
            return;
        }
        // The same timestamp is passed for both time arguments of send.
        long mediatorTimestamp = System.currentTimeMillis();
        Struct params = customParams != null ? customParams.build() : null;
        EventReporter.send(config.eventSender, eventType.getActionValue(), mediatorTimestamp, mediatorTimestamp,
                adsType, placementId, adUnitPrice, params, error);
    }

    @Override
    public final void run() {
        // compareAndSet lets only the first call proceed; a duplicate run returns without effect.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        Logger2.log(logger, new LoaderLogMessage(this, 0));
        trackEvent(TrackEventType.WaterfallLoadStart, null, null, null);
        loadNextUnit(null);
    }

}
