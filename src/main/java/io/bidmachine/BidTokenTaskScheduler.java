/*
 * Adapts the expiration handler's scheduling hooks to BidTokenTaskManager, passing delays as
 * milliseconds and forwarding cancellations unchanged.
 */
package io.bidmachine;

import java.util.concurrent.TimeUnit;

import scheduling.ScheduledTask;

public final class BidTokenTaskScheduler implements ExpirationHandler.TaskScheduler {

    @Override
    public final void cancelTask(ScheduledTask task) {
        BidTokenTaskManager.cancel(task);
    }

    @Override
    public final void scheduleTask(ScheduledTask task, long j) {
        BidTokenTaskManager.schedule(task, j, TimeUnit.MILLISECONDS);
    }
}
