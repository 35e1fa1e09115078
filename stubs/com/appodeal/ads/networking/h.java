// Stand-in for the Appodeal Sentry service config.
package com.appodeal.ads.networking;

public final class h {
    public final String dsn, environment, breadcrumbs;
    public final boolean collectThreads, eventTracking, attachViewHierarchy, internalEventTracking;
    public final int maxBreadcrumbs;
    public final long timeout;

    public h(String dsn, String environment, boolean collectThreads, boolean eventTracking, boolean attachViewHierarchy,
             String breadcrumbs, int maxBreadcrumbs, boolean internalEventTracking, long timeout) {
        this.dsn = dsn; this.environment = environment; this.collectThreads = collectThreads;
        this.eventTracking = eventTracking; this.attachViewHierarchy = attachViewHierarchy;
        this.breadcrumbs = breadcrumbs; this.maxBreadcrumbs = maxBreadcrumbs;
        this.internalEventTracking = internalEventTracking; this.timeout = timeout;
    }
}
