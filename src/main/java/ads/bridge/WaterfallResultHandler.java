/*
 * Handles the outcome of each ad unit load during a loader's pass. A failure is tracked, recorded
 * as an error result and destroyed, then the loader moves on after the unit's sleepTimeAfter. A
 * success is tracked, recorded and offered to the shared cache, then the loader moves on with no
 * extra delay.
 */
package ads.bridge;

import com.explorestack.protobuf.UInt32Value;

import io.bidmachine.AdsFormat;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.Waterfall;

import common.AdError;
import logging.Logger2;
import image.Stages;

public final class WaterfallResultHandler {
    public final WaterfallLoader loader;

    public WaterfallResultHandler(WaterfallLoader loader) {
        this.loader = loader;
    }

    public final void onLoadFailed(CachedAd entry, AdError error) {
        Waterfall.Configuration.AdUnit unit = entry.adUnit;
        loader.trackEvent(TrackEventType.AdUnitLoadFinish, unit, entry, error);
        loader.trackEvent(TrackEventType.AdUnitLoss, unit, entry, null);
        loader.addResult(unit, Waterfall.Result.AdUnit.Status.STATUS_ERROR, null, error);
        int status = entry.state;
        // The destroy flag is false whenever state is 0; otherwise it depends on the stage ordinal
        // of that state.
        entry.destroy(status != 0 && Stages.ordinal(status) >= 4);
        UInt32Value sleep = unit.hasSleepTimeAfter() ? unit.getSleepTimeAfter() : null;
        long delay = sleep != null ? sleep.getValue() : 0L;
        loader.loadNextUnit(delay);
    }

    public final void onLoadSucceeded(CachedAd entry, PriceEntry entry2) {
        loader.trackEvent(TrackEventType.AdUnitLoadFinish, entry.adUnit, entry, null);
        loader.trackEvent(TrackEventType.AdUnitWin, entry.adUnit, entry, null);
        loader.addResult(entry.adUnit, Waterfall.Result.AdUnit.Status.STATUS_SUCCESS, entry2, null);
        AdManager cache = loader.cache;
        int size = loader.cacheSize;
        CachedAd cheapest = null;
        boolean rejected = false;
        synchronized (cache.adsLock) {
            AdsFormat format = entry.adsFormat;
            int count = cache.countAds(format);
            if (count >= size) {
                CachedAd cheapestAvailable = cache.findAvailableAd(format);
                // Example with cache size 1: a cached ad priced 1.5 gives way to a new ad priced
                // 2.0, since 1.5 <= 2.0, but a new ad priced 1.0 is rejected.
                boolean cheaper = cheapestAvailable != null && cheapestAvailable.adUnit.getPrice() <= entry.adUnit.getPrice();
                if (cheaper) {
                    Logger2.log(cache.logger, new ExecutorProviders(cheapestAvailable, 0));
                    cache.removeAd(cheapestAvailable);
                    cheapest = cheapestAvailable;
                }
            }
            // A full cache only takes the new ad in place of a cheaper one
            if (count < size || cheapest != null) {
                cache.addAd(entry);
            } else {
                rejected = true;
            }
        }
        // The replaced ad is tracked and destroyed after the lock is released, keeping that work
        // out of the critical section.
        if (cheapest != null) {
            loader.trackEvent(TrackEventType.AdUnitCheapestDequeued, cheapest.adUnit, cheapest, null);
            int status = cheapest.state;
            cheapest.destroy(status != 0 && Stages.ordinal(status) >= 4);
        }
        // A new ad that the full cache does not take is destroyed, also outside the lock.
        if (rejected) {
            int status = entry.state;
            entry.destroy(status != 0 && Stages.ordinal(status) >= 4);
        }
        CompletionState controller = loader.controller;
        // Marking the pass done keeps finish from raising retryCount, and the reset makes the next
        // run wait only 1000 (retryBase^0).
        controller.done.set(true);
        controller.owner.retryCount.set(0);
        loader.loadNextUnit(null);
    }
}
