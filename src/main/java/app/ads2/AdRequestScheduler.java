/*
 * Holds a context, executor, config manager and listener, and queues ad requests onto the
 * executor, so scheduleRequest returns without waiting for the request to run.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import outcome.ResultCallback;

public final class AdRequestScheduler {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final AdSessionManager config;
    public final AppSetState listener;

    public AdRequestScheduler(
            Context context,
            ScheduledExecutorService executor,
            AdSessionManager config,
            CallbackRegistry callback,
            AppSetState listener) {
        // Each getClass call throws NullPointerException for a null argument, so a scheduler is
        // never built with a missing dependency.
        context.getClass();
        executor.getClass();
        config.getClass();
        callback.getClass();
        listener.getClass();
        this.context = context;
        this.executor = executor;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Only networkId and adUnitId are null-checked; waterfall and listener go as given into a task
     * built with this scheduler, and execute runs that task on the executor.
     */
    public final void scheduleRequest(final String networkId, final String adUnitId, final org.bidon.chartboost.a_2 waterfall, final ResultCallback listener) {
        networkId.getClass();
        adUnitId.getClass();
        Runnable task = new androidx.media3.exoplayer.audio.i_2(this, networkId, adUnitId, waterfall, listener, 13);
        ScheduledExecutorService scheduler = this.executor;
        scheduler.execute(task);
    }
}
