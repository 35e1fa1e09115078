/*
 * Holds the suspended state of RequestExecutor.execute, with fields for the last result, a Request
 * and state bits. On resume, invokeSuspend stores the incoming result, sets the top bit of
 * stateBits by ORing in Integer.MIN_VALUE, and calls execute again, passing null and this
 * continuation.
 */
package app.net.error;

import app.request.Request;
import coroutines.SuspendContinuation;

public final class ResultContinuation extends SuspendContinuation {
    public Object result;
    public final RequestExecutor executor;
    public Request sourceRef;
    public int stateBits;

    public ResultContinuation(
            RequestExecutor executor,
            SuspendContinuation completion) {
        super(completion);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.executor.execute(null, this);
    }
}
