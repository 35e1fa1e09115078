/*
 * Describes one job with a priority, session id, url, cache key and file path, and joins a group
 * of jobs that share a pending counter and a one-shot callback. Creating a task counts it as
 * pending, and each release counts one down. The shared callback is taken and run on the given
 * executor when the last job finishes or any job fails. compareTo orders tasks by priority level,
 * so lower levels sort first.
 */
package app.ads2;

import app.callbacks.CallbackTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PrioritizedTask implements Comparable<Object> {
    public final Priority task;
    public final String sessionId;
    public final String url;
    public final String cacheKey;
    // Shared count of pending jobs.
    public final AtomicInteger pendingCount;
    public final AtomicReference callback;
    public final AtomicInteger activeCount;
    public final String filePath;

    public PrioritizedTask(Priority task, String id, String url, String cacheKey, AtomicInteger pendingCount, AtomicReference callback, AtomicInteger activeCount, String filePath) {
        this.task = task;
        this.sessionId = id;
        this.url = url;
        this.cacheKey = cacheKey;
        this.pendingCount = pendingCount;
        this.callback = callback;
        this.activeCount = activeCount;
        this.filePath = filePath;

        // Because each task is counted at construction, release must be called once per task, or
        // the group never reaches zero.
        pendingCount.incrementAndGet();
    }

    @Override
    public final int compareTo(Object obj) {
        int priority1 = this.task.level;
        int priority2 = ((PrioritizedTask) obj).task.level;

        return priority1 - priority2;
    }

    public final void release(final Executor executor, final boolean success) {
        // The callback runs at most once: when no jobs are pending, or when success is false.
        if (pendingCount.decrementAndGet() == 0 || !success) {
            // getAndSet(null) hands the callback to a single caller, so later releases in the
            // group find null and skip the executor.
            final BoolCallback cb = (BoolCallback) callback.getAndSet(null);
            if (cb != null) {
                activeCount.get();
                executor.execute(new CallbackTask(2, cb, success));
            }
        }
    }
}
