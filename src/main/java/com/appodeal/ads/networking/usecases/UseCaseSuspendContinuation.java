/*
 * Re-enters AdNetworkRegistry.execute on useCaseReceiver when resumed, passing itself as the
 * continuation and saving the resume value in result first.
 */
package com.appodeal.ads.networking.usecases;

import ads.bridge.AdNetworkRegistry;

import li.p_2;

public final class UseCaseSuspendContinuation extends qi.c {

    public Object result;
    public AdNetworkRegistry useCase;
    public final AdNetworkRegistry useCaseReceiver;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as the one being resumed before it goes
        // back into execute.
        this.label |= Integer.MIN_VALUE;
        Object value = this.useCaseReceiver.execute(this);
        // The COROUTINE_SUSPENDED marker is passed back unchanged, and any other value is wrapped
        // in p_2.
        if (value == pi.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new p_2(value);
    }

    public UseCaseSuspendContinuation(AdNetworkRegistry registry, qi.c continuation) {
        super(continuation);
        this.useCaseReceiver = registry;
    }
}
