/*
 * Starts coroutines on the main dispatcher, building a fresh scope for each call.
 */
package app.ads2;

import coroutines.CoroutinesKt;
import coroutines.MainDispatchers;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskLauncher {
    public TaskLauncher() {
    }

    /**
     * delayMs and block go to the coroutine body without a null check; neither the scope nor
     * anything returned by launch is kept, so the caller has no handle to cancel it.
     */
    public static void launchWithDelay(final long delayMs, final Function0 block) {
        CoroutineDispatcher dispatcher = MainDispatchers.dispatcher;
        CoroutinesKt.launch(CoroutinesKt.createScope(dispatcher), null, null, new com.moloco.sdk.internal.services.analytics.a_2(delayMs, block, null, 3), 3);
    }

    /**
     * Unlike launchWithDelay, task is null-checked before launching.
     */
    public static void launch(final Function0 task) {
        task.getClass();
        CoroutineDispatcher dispatcher = MainDispatchers.dispatcher;
        CoroutinesKt.launch(CoroutinesKt.createScope(dispatcher), null, null, new com.moloco.sdk.internal.scheduling.b_2(task, null, 3), 3);
    }
}
