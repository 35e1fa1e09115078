// Stand-in for BidMachine's GAM dynamic-network cached ad base (one ad unit's ad between load and show).
package ads.bridge;

import android.content.Context;

import io.bidmachine.AdsFormat;
import io.bidmachine.ExpirationHandler;
import io.bidmachine.protobuf.Waterfall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CachedAd implements ExpirationHandler.Listener, AdSource {
    public final ClickHandler clickHandler;
    public final TaskScheduler scheduler;
    public final AdsFormat adsFormat;
    public final Waterfall.Configuration.AdUnit adUnit;
    public final AdNetworkRegistry networkRegistry;
    public final Map<String, String> params = new ConcurrentHashMap<>();
    /** The load state as an unboxed enum: ordinal + 1, 0 before any load. */
    public volatile int state;
    public PriceEntry priceEntry;
    public AdEventListener listener;
    public boolean retryable;
    public final common.LogTag logger = new common.LogTag("InternalAd");

    public CachedAd(ClickHandler clickHandler, TaskScheduler scheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry networkRegistry) {
        this.clickHandler = clickHandler;
        this.scheduler = scheduler;
        this.adsFormat = adsFormat;
        this.adUnit = adUnit;
        this.networkRegistry = networkRegistry;
    }

    public abstract void load(Context context, WaterfallResultHandler resultHandler);

    public abstract void destroy();

    /** Destroys the ad on the scheduler's thread. */
    public void destroy(boolean wasLoaded) {
        post(this::destroy);
    }

    /** Runs the task on the scheduler's thread. */
    public void post(Runnable task) {
        scheduler.schedule(task, 0L);
    }

    public AdEventListener getListener() {
        return listener;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public void setResultInfo(PriceEntry priceEntry) {
        this.priceEntry = priceEntry;
    }

    /** Revenue report of a shown ad. */
    public void onPaidEvent(Waterfall.Result.EstimatedPrice price) {
    }
}
