// Stand-in for an R8-merged SDK lambda (kind 15: disposes a subscription).
package com.pubmatic.sdk.common.service;

import jobs.Subscription;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0<Unit> {
    private final Object target;

    public a_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public Unit invoke() {
        ((Subscription) target).dispose();
        return Unit.INSTANCE;
    }
}
