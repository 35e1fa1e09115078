/*
 * Continuation for TaskRunner.execute that keeps the runner, state machine, pending flow and
 * resume point across suspensions, and resumes by calling execute again with itself and a null
 * first argument.
 */
package app.ads2;

import continuations.SuspendContinuation;
import flows.FlowHandle;
import state.BaseState;

public final class SuspendContinuation2 extends SuspendContinuation {
    public TaskRunner runner;
    public BaseState stateMachine;
    public FlowHandle pendingFlow;
    public int label;
    public Object result;
    public final TaskRunner owner;

    public SuspendContinuation2(TaskRunner owner, SuspendContinuation suspendContinuation2) {
        super(suspendContinuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; the remaining bits of label are left as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
