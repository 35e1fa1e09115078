// Stand-in for the RuStore paylib scheduler that runs tasks on a Looper.
package looper;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import threading2.TaskRunner;

public final class LooperScheduler implements TaskRunner {
    private final Handler handler;

    public LooperScheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute2(Function0 task) {
        handler.post(task::invoke);
    }
}
