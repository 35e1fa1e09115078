/*
 * Tracks whether an ad view or a WebView is visible, and the same fields mean different things
 * under each of three constructors. The ad-view constructor keeps a weak anchor, three
 * AtomicBoolean flags, a BaseScene callback and a mode-0 PreDrawDispatcher, and stopTracking
 * relies on that setup. The WebView constructor adds a layout-change listener and state flows
 * built around a nested context-based tracker; destroy relies on that setup. The context
 * constructor fills the fields with Rect objects for convertRect. Calling a method on a tracker
 * built the other way fails at its casts.
 */
package animation;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import ads.AdScope;

import com.appodeal.ads.p4_2;
import com.facebook.internal.y;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.b0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2;

import coroutines.CoroutineJob;
import coroutines.CoroutinesKt;
import coroutines.JobImpl;
import coroutines.MainDispatchers;

import dispatch.CoroutineDispatcher2;

import events.EventProcessor;
import events.RecordEvent;

import flows.StateFlows;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import maindispatch.MainDispatcherHolder;

import scheduling.MainThreadScheduler;

import app.media2.TextMetrics;

import units.DisplayUnits;

public final class VisibilityTracker implements q_2 {
    public final Object anchor;
    public final Object attached;
    public Object job;
    public final Object layoutChangeListener;
    public final Object lock;
    public final Object preDrawListener;
    public final Object scope;
    public final Object tracking;
    public final Object visible;

    /**
     * The PreDrawDispatcher gets this tracker as its target, so its pre-draws flip visible and
     * post layoutChangeListener through MainThreadScheduler.
     */
    public VisibilityTracker(RecordEvent adEvents, TextMetrics adView, EventProcessor processor) {
        this.anchor = new WeakReference<>(adEvents);
        this.scope = adView;
        this.job = processor;
        this.layoutChangeListener = new BaseScene(this);
        this.preDrawListener = new PreDrawDispatcher(this, 0);
        this.lock = new Object();
        this.tracking = new AtomicBoolean(false);
        this.visible = new AtomicBoolean(false);
        this.attached = new AtomicBoolean(false);
    }

    public VisibilityTracker(WebView webView, Context context, AdScope adScope) {
        // These getClass() calls reject null arguments with NullPointerException.
        webView.getClass();
        context.getClass();
        this.anchor = webView;
        CoroutineDispatcher2 coroutineDispatcher = MainDispatchers.dispatcher;
        // The scope is the given AdScope combined with the main dispatcher.
        this.scope = CoroutinesKt.plus(adScope, MainDispatcherHolder.dispatcher);
        this.layoutChangeListener = new p4_2(this, 2);
        // The listener is registered here and removed in destroy.
        webView.addOnLayoutChangeListener((View.OnLayoutChangeListener) layoutChangeListener);
        this.preDrawListener = StateFlows.create(Boolean.FALSE);
        // lock and preDrawListener refer to the same state flow, just as attached and visible do
        // below.
        this.lock = preDrawListener;
        this.tracking = new VisibilityTracker(context);
        this.visible = StateFlows.create(new b0_2((VisibilityTracker) tracking));
        this.attached = visible;
    }

    public VisibilityTracker(Context context) {
        context.getClass();
        // The application context is kept rather than the one passed in, so the tracker does not
        // hold on to a shorter-lived context.
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        anchor = applicationContext;
        // Initialize rects
        scope = new Rect();
        job = new Rect();
        layoutChangeListener = new Rect();
        preDrawListener = new Rect();
        lock = new Rect();
        tracking = new Rect();
        visible = new Rect();
        attached = new Rect();
    }

    /**
     * Each edge of rect is converted by DisplayUnits.toPixels with the stored context and written
     * into rect2. anchor must be a Context, so this works only on trackers built from a Context.
     */
    public void convertRect(Rect rect, Rect rect2) {
        float f = rect.left;
        Context context = (Context) anchor;
        rect2.set(DisplayUnits.toPixels(f, context), DisplayUnits.toPixels(rect.top, context), DisplayUnits.toPixels(rect.right, context), DisplayUnits.toPixels(rect.bottom, context));
    }

    @Override // com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2
    public void destroy() {
        CoroutineJob job = (JobImpl) this.job;
        if (job != null) {
            job.cancel(null);
        }
        ((View) anchor).removeOnLayoutChangeListener((p4_2) layoutChangeListener);
    }

    /**
     * The body runs under lock, so it does not interleave with other code that synchronizes on the
     * same object.
     */
    public void stopTracking() {
        synchronized (lock) {
            ((AtomicBoolean) tracking).set(false);

            View view = (View) ((WeakReference) anchor).get();
            if (view != null) {
                y.h("VisibilityTracker", false, "Stop tracking - %s", view);

                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener((PreDrawDispatcher) preDrawListener);
                }
            }

            // This cancels any BaseScene callback the pre-draw listener queued. Resetting visible
            // afterwards lets the next pre-draw schedule again.
            MainThreadScheduler.cancel((BaseScene) layoutChangeListener);
            ((AtomicBoolean) visible).set(false);
            ((AtomicBoolean) attached).set(false);
        }
    }
}
