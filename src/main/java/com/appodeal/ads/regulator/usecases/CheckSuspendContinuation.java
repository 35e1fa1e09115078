/*
 * Calls useCase.f again with itself as the continuation when resumed, storing the incoming result
 * first.
 */
package com.appodeal.ads.regulator.usecases;

import io.sentry.hints.j_2;

import li.p_2;

public final class CheckSuspendContinuation extends qi.c {

    public Object result;
    public final j_2 useCase;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.useCase.f(null, this);
        // Returns COROUTINE_SUSPENDED unchanged, and otherwise wraps the call's value in p_2.
        if (value == pi.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new p_2(value);
    }

    public CheckSuspendContinuation(j_2 useCase, qi.c continuation) {
        super(continuation);
        this.useCase = useCase;
    }
}
