// Stand-in for the paylib scheduler's immediate dispatcher: runs each task on the calling thread.
package threading2;

import kotlin.jvm.functions.Function0;

public final class ImmediateDispatcher implements TaskRunner {
    public static final ImmediateDispatcher INSTANCE = new ImmediateDispatcher();

    @Override
    public void execute2(Function0 task) {
        task.invoke();
    }
}
