/*
 * Continuation for a suspending TokenProvider.requestToken call. When resumed, it stores the
 * result, sets the sign bit of label, and calls requestToken again with itself as the
 * continuation.
 */
package app.token;

import kotlin.coroutines.Continuation;

import coroutine.SuspendContinuation;

public final class RequestTokenContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final TokenProvider instance1;

    public RequestTokenContinuation(TokenProvider instance, Continuation completion) {
        super(completion);
        this.instance1 = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.instance1.requestToken(null, null, this);
    }
}
