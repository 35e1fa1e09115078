/*
 * Re-enters AdNetworkRegistry.requestConsentInfo when resumed, passing null, false, null and null
 * with itself as the continuation, after saving the resume value in result.
 */
package com.appodeal.ads.regulator.usecases;

import ads.bridge.AdNetworkRegistry;

import li.p_2;

public final class ApplySuspendContinuation extends qi.c {

    public Object result;
    public final AdNetworkRegistry useCase;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags this object as being resumed when it is handed back to
        // requestConsentInfo.
        this.label |= Integer.MIN_VALUE;
        Object requestConsentInfo = this.useCase.requestConsentInfo(null, false, null, null, this);
        // A COROUTINE_SUSPENDED return is passed back as is, and anything else is wrapped in p_2.
        if (requestConsentInfo == pi.a_2.COROUTINE_SUSPENDED) {
            return requestConsentInfo;
        }
        return new p_2(requestConsentInfo);
    }

    public ApplySuspendContinuation(AdNetworkRegistry registry, qi.c continuation) {
        super(continuation);
        this.useCase = registry;
    }
}
