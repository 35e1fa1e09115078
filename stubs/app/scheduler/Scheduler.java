// Stand-in for BidMachine's task-manager base.
package app.scheduler;

public abstract class Scheduler {
    public abstract void schedule(Runnable task, long delayInMillis);

    public abstract void cancel(Runnable task);
}
