package app.task;

import app.coroutines.CoroutineName;
import app.coroutines.CoroutinesKt;
import app.dispatch.ContextElements;

public final class NetworkTaskManager extends ScopedTaskExecutor {

    /**
     * Coroutines run under the name NetworkTaskManager on the dispatcher from ContextElements.
     */
    public NetworkTaskManager() {
        super(
                new CoroutineName("NetworkTaskManager").plus(CoroutinesKt.createJob())
                        .plus(ContextElements.dispatcher)
        );
    }

}
