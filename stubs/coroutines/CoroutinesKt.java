// Stand-in for the SDKs' kotlinx-coroutines builder helpers under a renamed type.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import scope.TaskScope;

public final class CoroutinesKt {
    public static Object launch(Object scope, Object context, Object start, Object block, int mask) {
        return null;
    }

    public static TaskScope createScope(CoroutineContext context) {
        return new TaskScope(context);
    }

    public static CompletableJob supervisorJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static CompletableJob newJob() {
        return JobKt.Job(null);
    }

    public static Object runBlocking(CoroutineContext context, Object block) throws InterruptedException {
        return BuildersKt.runBlocking(context, (Function2) block);
    }
}
