package threading2;

import lazy.LazyFactory;
import lazy.LazyValue;

public final class RunnerHolder {

    public static final LazyValue ioExecutor;
    public static final LazyValue mainExecutor;
    public static final LazyValue taskRunner;

    static {
        LazyFactory.create(RunnerInitializers.UNSTORED);
        ioExecutor = LazyFactory.create(RunnerInitializers.IO_EXECUTOR);
        mainExecutor = LazyFactory.create(RunnerInitializers.MAIN_EXECUTOR);
        taskRunner = LazyFactory.create(RunnerInitializers.TASK_RUNNER);

        // reading the field runs the queue class's static initializer
        int initialCount = AbstractTaskQueue.initialCount;
    }


    /**
     * Returns the shared runner. The empty synchronized block holds the caller until SyncLock.LOCK
     * is released.
     */
    public static TaskRunner getTaskRunner() {
        // waits until no other thread holds the lock
        synchronized (SyncLock.LOCK) {
        }
        // The cast fails unless the lazy value yields a TaskRunner.
        return (TaskRunner) taskRunner.getValue();
    }
}
