/*
 * Calls FacebookAnalyticsService.trackRevenue on service again with itself as the continuation
 * when resumed, returning that call's value without wrapping it.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.revenue.RevenueInfo;

public final class RevenueContinuation extends qi.c {

    public Object result;
    public final FacebookAnalyticsService service;
    public FacebookAnalyticsService serviceRef;
    public RevenueInfo revenueInfo;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this object as resumed before it is passed to trackRevenue.
        this.label |= Integer.MIN_VALUE;
        return this.service.trackRevenue(null, this);
    }

    public RevenueContinuation(FacebookAnalyticsService analyticsService, qi.c continuation) {
        super(continuation);
        this.service = analyticsService;
    }
}
