/*
 * Continuation that captures the resume value and re-enters TaskRunner.start with itself.
 */
package app.ads2;

import continuations.SuspendContinuation;

public final class StartContinuation extends SuspendContinuation {
    public Object state;
    public TaskRunner owner;
    public int label;
    public final TaskRunner runner;

    public StartContinuation(TaskRunner runner, SuspendContinuation continuation) {
        super(continuation);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label keep the
        // resume point.
        this.label |= Integer.MIN_VALUE;
        return TaskRunner.start(this.runner, null, this);
    }
}
