/*
 * Holds the state for tracking one view toward an impression: a weak reference to the view, the
 * config and listener, the flags shared with ViewCheckRunnable, and two tasks posted on
 * ViewHandler.handler. startTracking registers preDrawListener only once. stopTracking unregisters
 * it, cancels both tasks and fires the impression if the view stayed visible long enough. The lock
 * keeps start and stop from running at the same time.
 */
package app.viewability;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import animation.PreDrawDispatcher;
import support.Logger2;
import support.ViewCheckConfig;
import support.ViewHandler;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewabilityMonitor {
    public final ViewCheckConfig config;
    public final PreDrawDispatcher preDrawListener;
    /**
     * True between startTracking and stopTracking; it keeps the pre-draw listener from being added
     * twice.
     */
    public final AtomicBoolean checking;
    public final ViewCheckRunnable checkTask;
    public final CheckCancelTask stopTask;
    public final Object lock;
    public boolean visibleEnough;
    public boolean impressionTracked;
    public boolean timerRunning;
    /**
     * Guards against having more than one checkTask pending.
     */
    public final AtomicBoolean scheduled;
    public final VisibilityListener listener;
    public final WeakReference<View> viewRef;
    /**
     * Time in ms at which the current visible stretch began; 0 while no timer is running.
     */
    public long visibleSince;

    public ViewabilityMonitor(View view, ViewCheckConfig viewCheckConfig, VisibilityListener visibilityListener) {
        this.viewRef = new WeakReference<>(view);
        this.config = viewCheckConfig;
        this.listener = visibilityListener;
        this.preDrawListener = new PreDrawDispatcher(this, 1);
        this.checkTask = new ViewCheckRunnable(this);
        this.stopTask = new CheckCancelTask(this);
        this.lock = new Object();
        this.checking = new AtomicBoolean(false);
        this.scheduled = new AtomicBoolean(false);
    }

    /** Returns the fraction of {@code rect} that {@code other} leaves uncovered. */
    public static float intersectionRatio(Rect rect, Rect other) {
        int width = rect.width();
        int area = rect.height() * width;
        // An empty rect yields 0, which fails any positive threshold.
        if (area == 0) {
            return 0.0f;
        }
        int min = Math.min(rect.right, other.right);
        int max = Math.max(rect.left, other.left);
        int min2 = Math.min(rect.bottom, other.bottom);
        int max2 = Math.max(rect.top, other.top);
        // Negative spans mean no overlap and are clamped to 0. Example: rect (0,0,100,100) and
        // other (0,40,100,200) overlap by 100x60 = 6000, so the result is (10000 - 6000) / 10000 =
        // 0.4.
        int overlapWidth = Math.max(0, min - max);
        return ((float) (area - Math.max(0, min2 - max2) * overlapWidth)) / area;
    }

    public final void startTracking() {
        synchronized (this.lock) {
            if (this.checking.compareAndSet(false, true)) {
                View view = this.viewRef.get();
                if (view == null) {
                    stopTracking();
                    return;
                } else {
                    Logger2.debug(new androidx.core.view.inputmethod.a_2(view, 1));
                    view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
                }
            }
        }
    }

    public final void stopTracking() {
        synchronized (this.lock) {
            this.checking.set(false);
            View view = this.viewRef.get();
            if (view != null) {
                Logger2.debug(new androidx.core.view.inputmethod.a_2(view, 2));
                long delay = this.config.impressionDelayMs;
                // A negative delay disables the impression; otherwise it fires only once, and only
                // if a timer was started and at least delay ms have passed. Example: delay 1000,
                // visibleSince 5000 and now 6200 give 1200 ≥ 1000, so it fires.
                if (this.visibleEnough && !this.impressionTracked && delay > -1) {
                    long since = this.visibleSince;
                    if (since > 0 && System.currentTimeMillis() - since >= delay) {
                        this.impressionTracked = true;
                        this.listener.onImpressionTimeReached();
                    }
                }
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // removeOnPreDrawListener throws on a dead observer, so that case is skipped.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(this.preDrawListener);
                }
            }
            ViewCheckRunnable viewCheckRunnable = this.checkTask;
            Handler handler = ViewHandler.handler;
            // Both tasks are cancelled even when the view is gone, so no further checks run.
            handler.removeCallbacks(viewCheckRunnable);
            handler.removeCallbacks(this.stopTask);
        }
    }
}
