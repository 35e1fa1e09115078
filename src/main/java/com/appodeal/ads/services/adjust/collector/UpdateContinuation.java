/*
 * Resumes AdjustCollector.update: invokeSuspend saves the resume value in input, sets the sign bit
 * of state, and calls update again with two nulls and itself, returning its result unchanged.
 */
package com.appodeal.ads.services.adjust.collector;

public final class UpdateContinuation extends qi.c {
    public AdjustCollector savedCollector;
    public Object input;
    public int state;
    public final AdjustCollector collector;

    public UpdateContinuation(AdjustCollector adjustCollector, qi.c completion) {
        super(completion);
        this.collector = adjustCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.update(null, null, this);
    }
}
