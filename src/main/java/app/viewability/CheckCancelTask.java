/*
 * Runs after the impression delay; calling stopTracking lets the monitor fire the impression if
 * enough visible time has passed.
 */
package app.viewability;

import tasks.ViewTask;

public final class CheckCancelTask implements ViewTask {
    public final ViewabilityMonitor monitor;

    public CheckCancelTask(ViewabilityMonitor viewabilityMonitor) {
        this.monitor = viewabilityMonitor;
    }

    @Override // tasks.ViewTask
    public final void onRun() {
        this.monitor.stopTracking();
    }
}
