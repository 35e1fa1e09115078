/*
 * Resumes AdjustService.initialize_gIAlu_s: invokeSuspend stores the value it is resumed with in
 * result, sets the sign bit of label, and calls that method again with null and itself. The
 * suspension marker is passed through as is, and any other outcome is wrapped in p_2.
 */
package com.appodeal.ads.services.adjust;

import android.content.Context;

import com.appodeal.ads.modules.common.internal.service.InitializationMode;
import com.appodeal.ads.modules.common.internal.service.ServiceOptions;

import kotlin.coroutines.Continuation;

import li.p_2;

public final class InitializeContinuation extends qi.c {
    public AdjustService savedService;
    public ServiceOptions.Adjust savedOptions;
    public Context savedContext;
    public InitializationMode savedMode;
    public Object result;
    public int label;
    public final AdjustService adjustService;

    public InitializeContinuation(AdjustService adjustService, Continuation continuation) {
        super(continuation);
        this.adjustService = adjustService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.adjustService.initialize_gIAlu_s(null, this);
        return outcome == pi.a_2.COROUTINE_SUSPENDED ? outcome : new p_2(outcome);
    }
}
