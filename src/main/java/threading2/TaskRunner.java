/*
 * Contract for running a Kotlin Function0 task; implementations choose the thread.
 */
package threading2;

import kotlin.jvm.functions.Function0;

public interface TaskRunner {
    void execute2(Function0 task);
}
