// Stand-in for the SDKs' kotlinx-coroutines builder helpers under a renamed type.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import scope.TaskScope;

public final class CoroutinesKt {
    /** kotlinx's launch with its defaults for a null context or start. */
    public static Job launch(Object scope, Object context, Object start, Object block, int mask) {
        // The mask is ignored, and a null context or start gets kotlinx's default; kotlinx's
        // launch$default picks its defaults by the mask bits.
        return BuildersKt.launch((CoroutineScope) scope,
                context != null ? (CoroutineContext) context : EmptyCoroutineContext.INSTANCE,
                start != null ? (CoroutineStart) start : CoroutineStart.DEFAULT, (Function2) block);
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
