// Stand-in for the paylib scheduler's lazy initializers of its executors and runners.
package threading2;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import looper.LooperScheduler;

public final class RunnerInitializers {
    public static final Function0<Object> UNSTORED = () -> ImmediateDispatcher.INSTANCE;
    public static final Function0<Object> IO_EXECUTOR = () -> {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), task -> {
            Thread thread = new Thread(task, "paylib-io");
            thread.setDaemon(true);
            return thread;
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    };
    public static final Function0<Object> MAIN_EXECUTOR = () -> new LooperScheduler(Looper.getMainLooper());
    public static final Function0<Object> TASK_RUNNER = () -> (TaskRunner) task -> ((Executor) RunnerHolder.ioExecutor.getValue()).execute(task::invoke);
}
