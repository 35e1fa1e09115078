/*
 * Runs one of six jobs chosen by mode, reading its inputs from five untyped slots whose expected
 * types differ per mode. Mode 5 and any unlisted mode decode a scaled image from a Uri, 1 starts
 * an ad load, 2 and 3 build MRAID banner and fullscreen objects, 0 handles one listener leaving a
 * shared transport set, and 4 captures a replay frame and re-posts itself. state is the only slot
 * run writes: the image job stores its drawable there, while mode 4 reads an AtomicBoolean from it
 * to decide whether to continue.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.widget.ImageView;

import app.tasks.b3_2;
import app.tasks.b5;
import app.tasks.q2_2;

import com.appodeal.ads.analytics.AppodealAnalytics;
import com.appodeal.ads.f6_2;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.utils.Log;

import io.sentry.ILogger;
import io.sentry.q6;
import io.sentry.s5;
import io.sentry.android.core.n0_2;
import io.sentry.android.replay.u_2;
import io.sentry.android.replay.v_2;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;

public final class TaskRunnable implements Runnable {

    /**
     * Values 0 to 4 have their own branch; every other value, including the 5 set by the image
     * constructor, takes the default image branch.
     */
    public final int mode;

    public Object state;
    public final Object source;
    public final Object context;
    public Object target;
    public Object extra;

    /**
     * Each mode casts the slots to its own types, so mismatched arguments surface as
     * ClassCastException inside run.
     */
    public TaskRunnable(Object state, Object source, Object context, Object target, Object extra, int mode) {
        this.mode = mode;
        this.state = state;
        this.source = source;
        this.context = context;
        this.target = target;
        this.extra = extra;
    }

    public TaskRunnable(Context context, Uri imageUri, ImageView target, p0.g0_2 sink) {
        mode = 5;
        this.context = context;
        source = imageUri;
        // Held weakly so a queued job does not keep the ImageView reachable.
        this.target = new WeakReference<>(target);
        extra = sink;
    }

    public TaskRunnable(q6 options, n0_2 handler) {
        mode = 4;
        source = options;
        context = handler;
        // Starts true; target and extra are left null here, a case run handles by skipping the
        // capture and assuming 1 fps.
        state = new AtomicBoolean(true);
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                Uri imageUri = (Uri)source;
                Context context = (Context)this.context;
                p0.g0_2 sink = (p0.g0_2)this.extra;
                try {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
                    try {
                        BitmapFactory.decodeStream(inputStream, null, o);
                    } finally {
                        la.j_2.a(inputStream);
                    }
                    // A zero dimension is reported through la.a_2.c and ends the job without a
                    // second decode.
                    if (o.outWidth == 0 || o.outHeight == 0) {
                        sink.getClass();
                        la.a_2.c("Image size is (0;0)");
                        return;
                    }

                    Size displaySize = la.j_2.h(context);
                    // maxSide is the smaller display side capped at 1200, and maxHeight is 700 or
                    // maxSide if lower; a 1080x2340 display gives 1080 and 700.
                    int maxSide = Math.min(1200, Math.min(displaySize.getWidth(), displaySize.getHeight()));
                    int maxHeight = 700;
                    if (maxSide <= 700) {
                        maxHeight = maxSide;
                    }

                    // Double the sample size until the decoded image fits the bounds
                    int sampleSize = 1;
                    int inWidth = o.outWidth;
                    int inHeight = o.outHeight;
                    // Integer division; a 4000x3000 image against 1080x700 goes 1 to 2 to 4, where
                    // 750 still exceeds 700, and stops at 8 with 500x375.
                    while (inWidth/sampleSize > maxSide || inHeight/sampleSize > maxHeight) {
                        sampleSize = sampleSize * 2;
                    }
                    o.inSampleSize = sampleSize;
                    o.inJustDecodeBounds = false;
                    // The first stream was consumed by the bounds pass, so a fresh one is opened
                    // for the real decode.
                    inputStream = context.getContentResolver().openInputStream(imageUri);
                    try {
                        Bitmap bmp = BitmapFactory.decodeStream(inputStream, null, o);
                        state = new BitmapDrawable(context.getResources(), bmp);
                    } finally {
                        la.j_2.a(inputStream);
                    }
                    // Reached only when both decodes succeed, so state already holds the drawable
                    // when this object is built from this.
                    la.j_2.m(new io.sentry.o2_2(this, 29));
                } catch (Throwable e) {
                    String errMsg = e.getMessage();
                    if (errMsg == null) {
                        errMsg = "ImagePreparation error";
                    }
                    sink.getClass();
                    la.a_2.c(errMsg);
                }
                break;
            }
            case 1: {
                try {
                    // Any Exception from starting the load or posting the follow-up is logged and
                    // turned into a load failure; Throwables that are not Exceptions propagate.
                    startLoad();
                    com.appodeal.ads.adapters.iab.unified.a_2 runnable =
                            new com.appodeal.ads.adapters.iab.unified.a_2(this, 5);
                    com.appodeal.ads.n2_2.a.post(runnable);
                } catch (Exception e) {
                    Log.log(e);
                    // A JSONException is reported as IncorrectAdunit, anything else as
                    // InternalError.
                    if (e instanceof JSONException) {
                        reportLoadFailed(LoadingError.IncorrectAdunit);
                    } else {
                        reportLoadFailed(LoadingError.InternalError);
                    }
                }
                break;
            }
            case 2: {
                hf.f callback = (hf.f)this.context;
                fa.a_2 banner = (fa.a_2)state;
                try {
                    ra.q_2 builder = new ra.q_2(1);
                    fa.e options = (fa.e)source;
                    builder.b = options.g;
                    builder.k = options.h_3;
                    builder.e = new fa.c(callback, 0);
                    builder.f = banner.c;
                    Context ctx = (Context)target;
                    // banner.b is assigned before o is called, so the banner keeps the object even
                    // if loading then throws.
                    banner.b = new ra.t_2(ctx, builder);
                    banner.b.o((String)extra);
                } catch (Throwable e) {
                    la.a_2.g(e);
                    // Any Throwable, not only Exceptions, is logged and sent to the callback as a
                    // load failure with this message.
                    callback.onAdLoadFailed(uf.a_2.f(
                            "Exception loading MRAID banner object", e));
                }
                break;
            }
            case 3: {
                hf.c event = (hf.h)target;
                fa.d adHandler = (fa.d)state;
                try {
                    ra.g mraidFullscreen = new ra.g();
                    ra.q_2 builder = new ra.q_2(2);
                    fa.e options = (fa.e)source;
                    builder.b = options.g;
                    builder.k = options.h_3;
                    builder.l = options.i;
                    builder.n = options.e;
                    mraidFullscreen.e = new eg.g((Context)context, event, (fb.b_2)adHandler.d, 1);
                    builder.o = options.j;
                    builder.p = options.k;
                    builder.m = options.m;
                    builder.d = options.l;
                    builder.g = options.n;
                    builder.h = options.o;
                    builder.j = options.p;
                    builder.f = (fb.b_2)adHandler.d;
                    builder.e = mraidFullscreen.c;
                    mraidFullscreen.d = new ra.t_2((Context)context, builder);
                    // adHandler.c is set before o runs, so the handler refers to the fullscreen
                    // object even if loading throws.
                    adHandler.c = mraidFullscreen;
                    mraidFullscreen.d.o((String)extra);
                } catch (Throwable e) {
                    la.a_2.g(e);
                    event.onAdLoadFailed(uf.a_2.f(
                            "Exception loading MRAID fullscreen object", e));
                }
                break;
            }
            case 0: {
                // Passes q2_2.G to a.l of every holder in source except the one in context,
                // compared by identity.
                for (final b5 listenerHolder : (Collection<b5>)source) {
                    if (listenerHolder != (b5)context) {
                        listenerHolder.a.l(q2_2.G);
                    }
                }
                Future<?> connectTask = (Future<?>)target;
                if (connectTask != null) {
                    // cancel(false) stops a pending task without interrupting one already running;
                    // null futures are skipped.
                    connectTask.cancel(false);
                }
                Future<?> timeoutTask = (Future<?>)extra;
                if (timeoutTask != null) {
                    timeoutTask.cancel(false);
                }

                q2_2 clientTransportInfo = (q2_2)state;
                b3_2 clientTransport = ((b3_2)clientTransportInfo.D.b);
                b0.i0_2 stateHolder = clientTransport.F;
                bg.e2_2 shutdownReason = null;

                // The last call leaving the set takes the pending status and resets the set
                synchronized (stateHolder.c_3) {
                    ((HashSet<q2_2>)stateHolder.d_3).remove(clientTransportInfo);
                    // Removing an absent entry changes nothing, so a repeated call on an already
                    // empty set reads e_3 again.
                    if (((HashSet<q2_2>)stateHolder.d_3).isEmpty()) {
                        // With entries A and B, A's run leaves B and takes nothing; B's run
                        // empties the set, takes e_3 and installs a new empty set.
                        shutdownReason = (bg.e2_2)stateHolder.e_3;
                        stateHolder.d_3 = new HashSet();
                    }
                }
                // The listener is called after the lock is released, and not at all when e_3 was
                // null.
                if (shutdownReason != null) {
                    b3_2 clientTransportShutdownListener = (b3_2)stateHolder.f_3;
                    clientTransportShutdownListener.E.e(shutdownReason);
                }
                break;
            }
            case 4: {
                q6 options = (q6)this.source;
                // A false flag means this run neither captures a frame nor posts itself again.
                if (!((AtomicBoolean)state).get()) {
                    if (options.getSessionReplay().l) {
                        options.getLogger().g(s5.DEBUG, "Not capturing frames, recording is not running.");
                    }
                } else {
                    try {
                        if (options.getSessionReplay().l) {
                            options.getLogger().g(s5.DEBUG, "Capturing a frame.");
                        }
                        u_2 recorder = (u_2)target;
                        if (recorder != null) {
                            recorder.b();
                        }
                    } catch (Throwable e) {
                        // Capture failures are logged and do not stop the re-posting below.
                        options.getLogger().b(s5.ERROR, "Failed to capture a frame", e);
                    }
                    if (options.getSessionReplay().l) {
                        ILogger logger = options.getLogger();
                        s5 debug = s5.DEBUG;
                        StringBuilder buf = new StringBuilder("Posting the capture runnable again, frame rate is ");
                        v_2 config = (v_2)extra;
                        logger.g(debug, a3.a_2.p(buf, " fps.", config != null ? config.e : 1));
                    }
                    // Re-post itself once per frame interval
                    n0_2 handler = (n0_2)context;
                    v_2 config = (v_2)extra;
                    // Interval in whole milliseconds from config.e frames per second, defaulting
                    // to 1: 10 fps gives 100 ms and 3 fps gives 333.
                    long interval = 1000L / (config != null ? config.e : 1);
                    // A false result from postDelayed is only logged; this run does not retry the
                    // post.
                    if (!handler.a.postDelayed(this, interval)) {
                        options.getLogger().g(s5.WARNING, "Failed to post the capture runnable, main looper is shutting down.");
                    }
                }
                break;
            }
        }
    }

    /**
     * Passes a com.appodeal.ads.c built with flag 0 to e.b, then forwards request, ad object and
     * error to the controller's g_3.i.
     */
    public void reportLoadFailed(LoadingError error) {
        com.appodeal.ads.analytics.breadcrumbs.e breadcrumbs = com.appodeal.ads.analytics.breadcrumbs.e.b;
        com.appodeal.ads.k5 adObject = (com.appodeal.ads.k5)target;
        breadcrumbs.a(new com.appodeal.ads.c(this, adObject, 0));
        ((com.appodeal.ads.s_2)state).g_3.i((f6_2)extra, adObject, error);
    }

    /**
     * Passes a com.appodeal.ads.c built with flag 1 to e.b, launches an l3_2 job in the tracker's
     * coroutine scope, records the start time when the ad unit's c is non-empty, and reports "Load
     * Start".
     */
    public void startLoad() {
        com.appodeal.ads.analytics.breadcrumbs.e breadcrumbs = com.appodeal.ads.analytics.breadcrumbs.e.b;
        com.appodeal.ads.k5 adObject = (com.appodeal.ads.k5)target;
        breadcrumbs.a(new com.appodeal.ads.c(this, adObject, 1));
        com.appodeal.ads.e4_2 tracker = (com.appodeal.ads.e4_2)com.appodeal.ads.h0_2.d_3.getValue();
        com.appodeal.ads.s_2 controller = (com.appodeal.ads.s_2)state;
        AdType adType = controller.f_3;
        hj.d0_2.C((CoroutineScope)tracker.a.getValue(), null, null,
                new com.appodeal.ads.l3_2(tracker, adType, adObject, null, 1), 3);
        com.appodeal.ads.i0_2 listener = controller.g_3;
        f6_2 request = (f6_2)extra;
        com.appodeal.ads.q0 adUnit = adObject.c_3;
        // A null or empty c skips both the start-time record and the analytics event, though "Load
        // Start" is still reported below.
        if (!TextUtils.isEmpty(adUnit.c)) {
            long currentTimeMillis = System.currentTimeMillis();
            // Only the first start time is kept
            if (!adUnit.r.getAndSet(true)) {
                adUnit.p = currentTimeMillis;
            }
            AppodealAnalytics.INSTANCE.internalEvent(new com.appodeal.ads.u_2(request, adObject, 1));
        }
        listener.a().k("Load Start", adObject, null);
    }
}
