/*
 * Keeps at most one ViewabilityMonitor. start stops and replaces any current monitor before
 * tracking the new view, and stop ends the monitor and clears the field. Both run under the same
 * lock, and Java monitors are reentrant, so start can call stop while holding it.
 */
package app.viewability;

import android.view.View;

import support.ViewCheckConfig;

public final class VisibilityTracker {
    public final Object lock = new Object();
    public ViewabilityMonitor monitor;

    public final void start(View view, ViewCheckConfig viewCheckConfig, VisibilityListener visibilityListener) {
        synchronized (this.lock) {
            stop();
            ViewabilityMonitor viewabilityMonitor = new ViewabilityMonitor(view, viewCheckConfig, visibilityListener);
            this.monitor = viewabilityMonitor;
            viewabilityMonitor.startTracking();
        }
    }

    public final void stop() {
        synchronized (this.lock) {
            ViewabilityMonitor viewabilityMonitor = this.monitor;
            if (viewabilityMonitor != null) {
                viewabilityMonitor.stopTracking();
                this.monitor = null;
            }
        }
    }
}
