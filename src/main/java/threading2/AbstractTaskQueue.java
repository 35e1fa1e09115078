/*
 * Task-runner base whose static initializer sets initialCount to zero when the class loads.
 */
package threading2;

import kotlin.collections.ArrayDeque;

public abstract class AbstractTaskQueue implements TaskRunner {

    public static final int initialCount;

    static {
        initialCount = 0;
        new ArrayDeque<>();
    }
}
