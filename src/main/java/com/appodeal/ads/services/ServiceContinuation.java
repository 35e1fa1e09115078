/*
 * Calls FacebookAnalyticsService.logEvent on owner again with itself as the continuation when
 * resumed, storing the resume value first and returning logEvent's value without wrapping it.
 */
package com.appodeal.ads.services;

import java.util.Map;

public final class ServiceContinuation extends qi.c {

    public Object result;
    public FacebookAnalyticsService service;
    public String first;
    public String second;
    public Map map;
    public final FacebookAnalyticsService owner;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set so logEvent receives this object flagged as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logEvent(null, null, null, this);
    }

    public ServiceContinuation(FacebookAnalyticsService analyticsService, qi.c continuation) {
        super(continuation);
        this.owner = analyticsService;
    }
}
