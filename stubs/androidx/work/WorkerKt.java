// Stand-in for WorkManager's coroutine-worker helpers (its R8-renamed resolver body).
package androidx.work;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class WorkerKt {
    private WorkerKt() {
    }

    /** Runs the block on the executor; returns the future's tag. */
    public static Object c(Executor executor, Function0 block, CallbackToFutureAdapter.Completer completer) {
        executor.execute(block::invoke);
        return "WorkerKt.executeAsync";
    }
}
