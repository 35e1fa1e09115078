/*
 * Runs each task by wrapping it in a RunnableTask and posting it to the given Handler, so it
 * executes later on that Handler's thread.
 */
package threading2;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

import tasks.RunnableTask;

public final class HandlerTaskRunner implements TaskRunner {

    public final Handler handler;

    public HandlerTaskRunner(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute2(Function0 task) {
        Runnable message = new RunnableTask(task, 3);

        handler.post(message);
    }
}
