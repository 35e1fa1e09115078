/*
 * Scheduler that runs each Runnable as a coroutine in the given scope after a delay. It keeps a
 * map from Runnable to Job so that cancel can find the job and cancel it. Scheduling the same
 * Runnable again replaces its map entry, so cancel then reaches only the later job.
 */
package app.task;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import app.scheduler.Scheduler;
import kotlinx.coroutines.CoroutineScope;

import com.moloco.sdk.internal.publisher.nativead.parser.d;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;

public class ScopedTaskExecutor extends Scheduler {

    public final CoroutineScope scope;
    /**
     * ConcurrentHashMap allows schedule and cancel to run on different threads without external
     * locking.
     */
    public final ConcurrentHashMap<Runnable, Job> jobs = new ConcurrentHashMap<>();

    public ScopedTaskExecutor(CoroutineScope scope) {
        this.scope = scope;
    }

    public ScopedTaskExecutor(CoroutineContext context) {
        this(CoroutineScopeKt.CoroutineScope(context));
    }

    @Override
    public final void cancel(Runnable task) {
        // Removing the entry before cancelling means a second cancel for the same task finds
        // nothing; an unknown task is a no-op.
        Job job = jobs.remove(task);
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void schedule(Runnable task, long delayInMillis) {
        // Started lazily so the job is registered before it can run.
        Job job = BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new d(delayInMillis, task, this, null));
        jobs.put(task, job);
        job.start();
    }
}
