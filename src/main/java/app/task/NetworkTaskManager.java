package app.task;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class NetworkTaskManager extends ScopedTaskExecutor {

    /**
     * Coroutines run under the name NetworkTaskManager on the IO dispatcher.
     */
    public NetworkTaskManager() {
        super(
                new CoroutineName("NetworkTaskManager").plus(JobKt.Job(null))
                        .plus(Dispatchers.getIO())
        );
    }

}
