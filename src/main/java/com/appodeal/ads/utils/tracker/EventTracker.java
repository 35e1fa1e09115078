/*
 * Exposes one shared instance whose tracker is created once, in its constructor.
 */
package com.appodeal.ads.utils.tracker;

import lh.c;

public final class EventTracker {

    public static final EventTracker instance = new EventTracker();
    public final c tracker;

    public EventTracker() {
        tracker = new c();
    }
}
