/*
 * A pre-draw listener whose mode selects what happens just before each frame. Modes 0 to 3
 * debounce visibility checks. On a frame they post a check 100 ms later, but only when no check is
 * already pending, so many frames in a row cost one check. Every other mode, including the 4 set
 * by the size-resolver constructor, works out a view's size. Once both dimensions are usable it
 * reports them to each waiting callback, then unregisters itself and empties the callback list.
 * Every branch returns true, so drawing is never cancelled.
 */
package animation;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import checker.CheckerHandlers;
import checker.VisibilityChecker;

import handlers.ViewHandler;

import io.sentry.o2_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import observer.ObserverHandlers;
import observer.ViewVisibilityObserver;

import request.SizeAwareRequest;

import scheduling.MainThreadScheduler;

import target.SizeCallback;
import target.ViewSizeResolver;

import app.viewability.ViewCheckRunnable;
import app.viewability.ViewabilityMonitor;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    /**
     * The resolver is held through a WeakReference, so this listener, once registered on the view
     * tree, does not keep the resolver alive.
     */
    public PreDrawDispatcher(ViewSizeResolver sizeResolver) {
        this.mode = 4;
        this.target = new WeakReference<>(sizeResolver);
    }

    /**
     * The target's type must match mode, since each case casts it differently.
     */
    public PreDrawDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (mode) {
            case 0: {
                VisibilityTracker visibilityTracker = (VisibilityTracker) target;
                BaseScene adViewScene = (BaseScene) visibilityTracker.layoutChangeListener;
                // The compareAndSet lets only the first frame after the flag was cleared schedule
                // work. stopTracking in VisibilityTracker clears it again.
                if (((AtomicBoolean) visibilityTracker.visible).compareAndSet(false, true)) {
                    // Cancelling before posting keeps at most one delayed BaseScene callback
                    // queued.
                    MainThreadScheduler.cancel(adViewScene);
                    MainThreadScheduler.postDelayed(adViewScene, 100L);
                }
                return true;
            }
            case 1: {
                ViewabilityMonitor viewabilityMonitor = (ViewabilityMonitor) target;
                ViewCheckRunnable checkTask = viewabilityMonitor.checkTask;
                // This is the same debounce as mode 0. Here removeCallbacks on the shared handler
                // drops any queued copy of checkTask before the new 100 ms post.
                if (viewabilityMonitor.scheduled.compareAndSet(false, true)) {
                    Handler handler = ViewHandler.handler;
                    handler.removeCallbacks(checkTask);
                    handler.postDelayed(checkTask, 100);
                }
                return true;
            }
            case 2: {
                ViewVisibilityObserver viewVisibilityObserver = (ViewVisibilityObserver) target;
                // The flag is set before posting, so later frames skip until the pending check
                // clears it.
                if (!viewVisibilityObserver.checkPending) {
                    viewVisibilityObserver.checkPending = true;
                    o2_2 viewVisibilityCheck = viewVisibilityObserver.visibilityCheck;
                    ObserverHandlers.handler.postDelayed(viewVisibilityCheck, 100);
                }
                return true;
            }
            case 3: {
                VisibilityChecker checker = (VisibilityChecker) target;
                if (!checker.checkPending) {
                    checker.checkPending = true;
                    o2_2 checkRunnable = checker.checkRunnable;
                    CheckerHandlers.handler.postDelayed(checkRunnable, 100);
                }
                return true;
            }
            default:
                // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is
                // enabled for the "ViewTarget" tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called" + " attachStateListener=" + this);
                }
                // The resolver may already have been garbage-collected; then get() returns null
                // and the frame passes with no effect.
                ViewSizeResolver viewTarget = (ViewSizeResolver) ((WeakReference) target).get();
                if (viewTarget != null) {
                    ArrayList cbs = viewTarget.callbacks;
                    View view = viewTarget.view;
                    // With no callbacks waiting there is nothing to report, and the listener stays
                    // registered.
                    if (!cbs.isEmpty()) {
                        int paddingHorizontal = view.getPaddingLeft() + view.getPaddingRight();
                        int paddingVertical = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        // Each dimension is resolved from the view's current size, the matching
                        // layout parameter (0 when there are no LayoutParams) and the padding on
                        // that axis.
                        int windowWidth = viewTarget.resolveDimension(view.getWidth(), lp != null ? lp.width : 0, paddingHorizontal);
                        ViewGroup.LayoutParams lp2 = view.getLayoutParams();
                        int windowHeight = viewTarget.resolveDimension(view.getHeight(), lp2 != null ? lp2.height : 0, paddingVertical);
                        // A dimension counts as known when it is positive or exactly
                        // Integer.MIN_VALUE. With width 300 and height 0, nothing is reported and
                        // the next pre-draw tries again.
                        if ((windowWidth > 0 || windowWidth == Integer.MIN_VALUE) && (windowHeight > 0 || windowHeight == Integer.MIN_VALUE)) {
                            // The loop walks a copy, so callbacks that change the shared list from
                            // inside onSizeReady cannot cause a ConcurrentModificationException.
                            Iterator it = new ArrayList(cbs).iterator();
                            while (it.hasNext()) {
                                // Each callback is cast to SizeAwareRequest, so any other
                                // SizeCallback in the list would throw here.
                                SizeCallback cb = (SizeCallback) it.next();
                                ((SizeAwareRequest) cb).onSizeReady(windowWidth, windowHeight);
                            }
                            ViewTreeObserver observer = view.getViewTreeObserver();
                            // Removing a listener through a dead ViewTreeObserver throws
                            // IllegalStateException, hence the isAlive check.
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(viewTarget.preDrawListener);
                            }
                            // Dropping the listener reference and the callbacks makes the size
                            // delivery happen once per registration.
                            viewTarget.preDrawListener = null;
                            cbs.clear();
                        }
                    }
                }
                return true;
        }
    }
}
