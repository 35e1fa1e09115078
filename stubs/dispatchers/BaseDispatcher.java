// Stand-in for the RuStore SDK's coroutine dispatcher: runs blocks on an Executor.
package dispatchers;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class BaseDispatcher extends CoroutineDispatcher {
    private final Executor executor;

    public BaseDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }
}
