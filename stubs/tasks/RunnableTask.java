// Stand-in for the paylib scheduler's Runnable wrapper around a Kotlin function.
package tasks;

import kotlin.jvm.functions.Function0;

public final class RunnableTask implements Runnable {
    private final Function0<?> task;

    public RunnableTask(Function0<?> task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
