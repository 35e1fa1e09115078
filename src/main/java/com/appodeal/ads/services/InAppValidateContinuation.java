/*
 * Calls FacebookAnalyticsService.validateInAppPurchase on service again with itself as the
 * continuation when resumed. That call's return value goes back as is, without the p_2 wrapping
 * used by some other continuations here.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;

import kotlin.jvm.functions.Function0;

public final class InAppValidateContinuation extends qi.c {

    public Object result;
    public Object firstResult;
    public Object secondResult;
    public InAppPurchaseValidateCallback callback;
    public Function0 onComplete;
    public final FacebookAnalyticsService service;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set so the object passed into validateInAppPurchase is flagged
        // as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.service.validateInAppPurchase(null, null, null, this);
    }

    public InAppValidateContinuation(FacebookAnalyticsService analyticsService, qi.c continuation) {
        super(continuation);
        this.service = analyticsService;
    }
}
