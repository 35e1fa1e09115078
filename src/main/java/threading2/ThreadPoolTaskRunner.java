/*
 * Runs each task on the thread pool held by RunnerHolder.ioExecutor, wrapped in a RunnableTask;
 * the held value must be a ThreadPoolExecutor.
 */
package threading2;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function0;

import tasks.RunnableTask;

public final class ThreadPoolTaskRunner implements TaskRunner {

    @Override
    public final void execute2(Function0 task) {
        ((ThreadPoolExecutor) RunnerHolder.ioExecutor.getValue()).execute(new RunnableTask(task, 2));
    }
}
