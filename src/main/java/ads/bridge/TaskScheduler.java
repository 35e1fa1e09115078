/*
 * Runs tasks after a delay in milliseconds on a scheduled thread pool owned by each instance.
 */
package ads.bridge;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

public final class TaskScheduler {
    /**
     * Clamps one less than the processor count to the range 2 to 4. One core gives max(2, 0) = 2,
     * four cores give 3, and eight cores give min(7, 4) = 4.
     */
    public static final int poolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(poolSize);

    /**
     * Returns false instead of throwing when scheduling fails, for example with a
     * RejectedExecutionException after the executor is shut down. The error is logged first.
     */
    public final boolean schedule(Runnable task, long offsetMs) {
        try {
            this.executor.schedule(task, offsetMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (Throwable e) {
            Logger2.logError(e);
            return false;
        }
    }
}
