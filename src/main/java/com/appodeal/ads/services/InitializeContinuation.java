/*
 * Calls ServiceRegistry.initialize_0E7RQCE on manager again with itself as the continuation when
 * resumed, and returns either COROUTINE_SUSPENDED or the call's value wrapped in p_2.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.modules.common.internal.service.Service;

import kotlin.coroutines.Continuation;

import li.p_2;

public final class InitializeContinuation extends qi.c {

    public Object result;
    public Service service;
    public final ServiceRegistry manager;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before manager is re-entered, marking this object as the
        // resumed continuation.
        this.label |= Integer.MIN_VALUE;
        Object value = this.manager.initialize_0E7RQCE(null, null, this);
        if (value == pi.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new p_2(value);
    }

    public InitializeContinuation(ServiceRegistry manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }
}
