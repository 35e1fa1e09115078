/*
 * Performs one visibility check of the monitored view, then reposts itself, so the check repeats
 * every 100 ms until the monitor cancels it. A check passes only if every test holds: the view is
 * shown, its alpha is not zero, it has window focus unless the config ignores focus, it has a
 * non-zero size, and enough of it is on screen. It must also sit inside its contentView ancestor
 * and, unless overlap checking is skipped, not be hidden by siblings drawn above it. Each failed
 * test is logged and leaves visible false. The result drives the monitor's impression timer
 * through the shared flags, stopTask and visibleSince.
 */
package app.viewability;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import support.Logger2;
import support.ViewCheckConfig;
import support.ViewHandler;
import tasks.ViewTask;

public final class ViewCheckRunnable implements ViewTask {
    public final ViewabilityMonitor monitor;

    public ViewCheckRunnable(ViewabilityMonitor viewabilityMonitor) {
        this.monitor = viewabilityMonitor;
    }

    @Override // tasks.ViewTask
    public final void onError(Throwable error) {
        Logger2.error(error);
        ViewabilityMonitor viewabilityMonitor = this.monitor;
        // Reschedules the same way as the end of onRun, so an exception during a check does not
        // end the polling.
        viewabilityMonitor.scheduled.set(false);
        ViewCheckRunnable viewCheckRunnable = viewabilityMonitor.checkTask;
        if (viewabilityMonitor.scheduled.compareAndSet(false, true)) {
            ViewHandler.handler.removeCallbacks(viewCheckRunnable);
            ViewHandler.handler.postDelayed(viewCheckRunnable, 100L);
        }
    }

    @Override // tasks.ViewTask
    public final void onRun() {
        ViewabilityMonitor viewabilityMonitor = this.monitor;
        CheckCancelTask checkCancelTask = viewabilityMonitor.stopTask;
        View view = viewabilityMonitor.viewRef.get();
        // The view is held weakly; once it has been collected, tracking stops.
        if (view == null) {
            viewabilityMonitor.stopTracking();
            return;
        }
        // Once the impression has fired while the view was visible, nothing is left to check.
        if (viewabilityMonitor.visibleEnough && viewabilityMonitor.impressionTracked) {
            viewabilityMonitor.stopTracking();
            return;
        }
        ViewCheckConfig viewCheckConfig = viewabilityMonitor.config;
        long delay = viewCheckConfig.impressionDelayMs;
        float threshold = viewCheckConfig.minVisibleRatio;
        boolean ignoreFocus = viewCheckConfig.ignoreWindowFocus;
        boolean skipOverlap = viewCheckConfig.skipOverlapCheck;
        boolean visible = false;
        try {
            String description = view.toString();
            if (view.isShown()) {
                Handler handler = ViewHandler.handler;
                if (view.getAlpha() != 0.0f) {
                    if (ignoreFocus || view.hasWindowFocus()) {
                        // Width times height in pixels; zero would make the ratio below divide by
                        // zero, so it fails the check.
                        float area = view.getWidth() * view.getHeight();
                        if (area == 0.0f) {
                            Logger2.debug(new androidx.constraintlayout.core.state.a_2(description, 4));
                        } else {
                            Rect visibleRect = new Rect();
                            // getGlobalVisibleRect returns false when no part of the view is on
                            // screen.
                            if (!view.getGlobalVisibleRect(visibleRect)) {
                                Logger2.debug(new androidx.constraintlayout.core.state.a_2(description, 5));
                            } else {
                                // Example: a 200x100 view (area 20000) with a 200x60 visible part
                                // gives 12000 / 20000 = 0.6, which passes a threshold of 0.5.
                                float visibleRatio = (visibleRect.width() * visibleRect.height()) / area;
                                if (visibleRatio < threshold) {
                                    Logger2.debug(new ShowNotTrackedMessage(description, visibleRatio, threshold));
                                } else {
                                    ViewParent parent = view.getParent();
                                    View contentView = null;
                                    // contentView ends as the ancestor whose id is 16908290 if one
                                    // exists, otherwise as the topmost View ancestor, and stays
                                    // null only when the direct parent is not a View.
                                    while (true) {
                                        if (!(parent instanceof View)) {
                                            break;
                                        }
                                        contentView = (View) parent;
                                        if (contentView.getId() == 16908290) {
                                            break;
                                        } else {
                                            parent = parent.getParent();
                                        }
                                    }
                                    if (contentView == null) {
                                        Logger2.debug(new androidx.constraintlayout.core.state.a_2(description, 6));
                                    } else {
                                        Rect contentRect = new Rect();
                                        contentView.getGlobalVisibleRect(contentRect);
                                        // If the visible part lies wholly outside that ancestor's
                                        // visible area, the check fails.
                                        if (!Rect.intersects(visibleRect, contentRect)) {
                                            Logger2.debug(new androidx.constraintlayout.core.state.a_2(description, 7));
                                        } else {
                                            visible = true;
                                            if (!skipOverlap) {
                                                ViewGroup rootView = (ViewGroup) view.getRootView();
                                                ViewGroup parentGroup = (ViewGroup) view.getParent();
                                                // Counts siblings that overlap but still leave at
                                                // least the threshold uncovered; a third such
                                                // sibling fails the check.
                                                int overlaps = 0;
                                                // Walk up to the root, checking siblings drawn above the view.
                                                overlapCheck:
                                                while (parentGroup != null) {
                                                    int indexOfChild = parentGroup.indexOfChild(view);
                                                    // Only children after the view's index are compared,
                                                    // since they are drawn above it, and only those
                                                    // whose visibility is 0.
                                                    for (int index = indexOfChild + 1; index < parentGroup.getChildCount(); index++) {
                                                        View childAt = parentGroup.getChildAt(index);
                                                        if (childAt.getVisibility() == 0) {
                                                            int[] location = new int[2];
                                                            childAt.getLocationInWindow(location);
                                                            Rect childRect = new Rect(location[0], location[1], childAt.getWidth() + location[0], childAt.getHeight() + location[1]);
                                                            if (Rect.intersects(visibleRect, childRect)) {
                                                                // Example: a 100x100 visibleRect (area 10000) with a
                                                                // child covering a 100x60 strip leaves 4000
                                                                // uncovered, a ratio of 0.4, which fails a threshold
                                                                // of 0.5.
                                                                float intersectionRatio = ViewabilityMonitor.intersectionRatio(visibleRect, childRect);
                                                                if (intersectionRatio < threshold) {
                                                                    Logger2.debug(new OverlapMessage(intersectionRatio, threshold, description, childAt));
                                                                    visible = false;
                                                                    break overlapCheck;
                                                                } else {
                                                                    overlaps++;
                                                                    if (overlaps >= 3) {
                                                                        Logger2.debug(new androidx.media3.common.g(overlaps, description));
                                                                        visible = false;
                                                                        break overlapCheck;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Going up a level, view becomes the group just
                                                    // searched, so the next level checks only the
                                                    // siblings drawn after that group; the walk ends
                                                    // after the root has been processed.
                                                    if (parentGroup != rootView) {
                                                        ViewGroup current = parentGroup;
                                                        parentGroup = (ViewGroup) parentGroup.getParent();
                                                        view = current;
                                                    } else {
                                                        parentGroup = null;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Logger2.debug(new androidx.constraintlayout.core.state.a_2(description, 3));
                    }
                } else {
                    Logger2.debug(new androidx.constraintlayout.core.state.a_2(description, 2));
                }
            } else {
                Logger2.debug(new androidx.constraintlayout.core.state.a_2(description, 1));
            }
        } catch (Exception e) {
            Logger2.error(e);
            // A failed check counts as visible.
            visible = true;
        }
        // A passing check starts the impression timer only once: stopTask is posted delay ms later
        // and visibleSince records the start time, and stopTracking later compares the two.
        if (visible && viewabilityMonitor.listener.canTrackImpression()) {
            viewabilityMonitor.visibleEnough = true;
            if (!viewabilityMonitor.timerRunning && !viewabilityMonitor.impressionTracked) {
                ViewHandler.handler.postDelayed(checkCancelTask, delay);
                viewabilityMonitor.visibleSince = System.currentTimeMillis();
                viewabilityMonitor.timerRunning = true;
            }
        } else if (!viewabilityMonitor.impressionTracked) {
            ViewHandler.handler.removeCallbacks(checkCancelTask);
            viewabilityMonitor.visibleSince = 0L;
            viewabilityMonitor.timerRunning = false;
        }
        // The flag is cleared and then set again, so every run reposts itself; removing callbacks
        // first keeps at most one copy pending.
        viewabilityMonitor.scheduled.set(false);
        ViewCheckRunnable viewCheckRunnable = viewabilityMonitor.checkTask;
        if (viewabilityMonitor.scheduled.compareAndSet(false, true)) {
            ViewHandler.handler.removeCallbacks(viewCheckRunnable);
            ViewHandler.handler.postDelayed(viewCheckRunnable, 100L);
        }
    }
}
