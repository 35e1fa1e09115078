/*
 * Implements many unrelated callback interfaces in one class: each instance keeps one target
 * object and an int kind. Whichever interface method is invoked casts the target to the type that
 * method needs and forwards to it. Only b, e, invoke and run switch on kind; every other method
 * ignores it. An instance therefore works only for the callback matching its target's type, and a
 * mismatched target fails with ClassCastException when called.
 */
package app.internal;

import android.app.usage.UsageStatsManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnSuccessListener;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.J5;
import io.appmetrica.analytics.impl.d2;
import io.appmetrica.analytics.impl.v2_2;
import io.bidmachine.NetworkInitializationCallback;
import io.sentry.ILogger;
import io.sentry.a7_2;
import io.sentry.c4;
import io.sentry.c7;
import io.sentry.d7_2;
import io.sentry.f7;
import io.sentry.h4_2;
import io.sentry.m7_2;
import io.sentry.q6;
import io.sentry.s5;
import io.sentry.w3;
import io.sentry.z6;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.text.StringsKt;

import yads.as;
import yads.bc2;
import yads.ig0;
import yads.iz;
import yads.ne2;
import yads.nf1;
import yads.pj3;
import yads.pk0;
import yads.q20;
import yads.us1;
import yads.xn0;
import yads.yj2;
import yads.zc0;
import yads.zf3;

import adapter.chartboost.BidUtils;
import app.media.DispatchLambda2;
import app.player.PlayerChange;
import app.player.PlayerListener;
import app.player.PlayerUpdate;
import app.seek.SeekMetadata;
import app.seek.TimestampConverter;
import app.text.CueUpdate;
import app.util.ListenerEvent;
import app.util.Versions;

public final class MultiCallbackAdapter implements nf1, as, iz, bc2, ActivationBarrierCallback, FunctionWithThrowable,
        AudienceNetworkAds.InitListener, f7, h4_2, io.sentry.util.runtime.a_2, io.sentry.util.h, c4, OnSuccessListener,
        TimestampConverter, ListenerEvent {
    public final int kind;
    public final Object target;

    /**
     * Only kind and target are kept; the middle argument takes no part in any later call.
     */
    public MultiCallbackAdapter(int kind, Object owner, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The passed update is not used; the target's s method always receives a newly built w3.
     */
    @Override
    public void a(w3 update) {
        ((io.sentry.c1_2) target).s(new w3());
    }

    @Override
    public void accept(Object obj) {
        // The target is cast to Exception and the argument to pk0, and both go to zc0.a.
        zc0.a((Exception) target, (pk0) obj);
    }

    @Override
    public Object apply(Object video) {
        return v2_2.c((d2) target, (UsageStatsManager) video);
    }

    @Override
    public Object b() {
        // Kind 21 returns the serializer held by the target's b field, kind 22 builds a
        // breadcrumbs queue, and every other kind checks class availability.
        switch (kind) {
            case 21:
                return ((io.sentry.cache.a_2) this.target).b.getSerializer();
            case 22:
                {
                    io.sentry.cache.f cache = (io.sentry.cache.f) this.target;
                    q6 options = cache.a;
                    // A null directory means none is configured; the info is logged and a b_2
                    // queue is used in place of a file-backed one.
                    File cacheDir = io.sentry.cache.b_2.b(options, ".scope-cache");
                    io.sentry.cache.tape.e queue;
                    if (cacheDir == null) {
                        options.getLogger().g(s5.INFO, "Cache dir is not set, cannot store in scope cache");
                        queue = new io.sentry.cache.tape.b_2();
                    } else {
                        File breadcrumbsFile = new File(cacheDir, "breadcrumbs.json");
                        io.sentry.cache.tape.h fileQueue;
                        try {
                            int maxBreadcrumbs = options.getMaxBreadcrumbs();
                            // If constructing h throws after h.d has opened the file, the
                            // RandomAccessFile is closed before rethrowing so the handle is not
                            // left open.
                            RandomAccessFile raf = io.sentry.cache.tape.h.d(breadcrumbsFile);
                            try {
                                fileQueue = new io.sentry.cache.tape.h(breadcrumbsFile, raf, maxBreadcrumbs);
                            } catch (Throwable e) {
                                raf.close();
                                throw e;
                            }
                        } catch (IOException unused) {
                            // The file may be corrupted: delete it and try once more.
                            try {
                                // Deleting first lets the second attempt start without the old
                                // file. If that attempt also throws IOException, the error is
                                // logged and a bare b_2 is returned directly, skipping the d
                                // wrapper.
                                breadcrumbsFile.delete();
                                int maxBreadcrumbs = options.getMaxBreadcrumbs();
                                RandomAccessFile raf = io.sentry.cache.tape.h.d(breadcrumbsFile);
                                try {
                                    fileQueue = new io.sentry.cache.tape.h(breadcrumbsFile, raf, maxBreadcrumbs);
                                } catch (Throwable e) {
                                    raf.close();
                                    throw e;
                                }
                            } catch (IOException e) {
                                options.getLogger().b(s5.ERROR, "Failed to create breadcrumbs queue", e);
                                return new io.sentry.cache.tape.b_2();
                            }
                        }
                        // The file queue is wrapped in d together with a converter built from the
                        // cache and the constant 4.
                        io.bidmachine.ads.networks.amazon.b_2 converter = new io.bidmachine.ads.networks.amazon.b_2(cache, 4);
                        queue = new io.sentry.cache.tape.d(fileQueue, converter);
                    }
                    return queue;
                }
            default:
                // Returns the result of isClassAvailable for the frame-metrics class name, logging
                // through the target.
                return BidUtils.isClassAvailable("androidx.core.app.FrameMetricsAggregator", (ILogger) this.target);
        }
    }

    @Override
    public void d(d7_2 span) {
        // Runs when a span finishes. It first notifies the tracer's optional listener q, then
        // decides whether the tracer itself finishes.
        a7_2 tracer = (a7_2) this.target;
        io.sentry.o_2 listener = tracer.q;
        if (listener != null) {
            listener.c(span);
        }
        z6 finishStatus = tracer.f;
        m7_2 options = tracer.r;
        // When options.i is set and options.h is true, any child whose f is false and whose b is
        // null stops the method before tracer.c() runs. With h false, c() runs at once.
        if (options.i != null) {
            if (options.h) {
                ListIterator iterator = tracer.c.listIterator();
                while (iterator.hasNext()) {
                    d7_2 child = (d7_2) iterator.next();
                    if (!child.f && child.b == null) {
                        return;
                    }
                }
            }
            tracer.c();
            return;
        }
        // Reached only when options.i is null; tracer.e then runs only if finishStatus.a is set,
        // and it receives finishStatus.b.
        if (finishStatus.a) {
            tracer.e(finishStatus.b, null);
        }
    }

    @Override
    public void e(io.sentry.c1_2 scope) {
        // Each kind casts the target differently and acts on the given scope; the default branch
        // covers every kind other than 12, 16, 17, 18 and 19.
        switch (kind) {
            case 12:
                {
                    io.sentry.n1_2 source = (io.sentry.n1_2) this.target;
                    // Acts indirectly: a new ScopeActionDispatcher of kind 14 that holds the
                    // source and this scope is passed to scope.B.
                    scope.B(new ScopeActionDispatcher(14, source, scope));
                    return;
                }
            case 16:
                {
                    AtomicLong startTime = ((io.sentry.android.core.m0_2) this.target).b;
                    // The start time is written only while the counter is still 0. The first scope
                    // that has a session with a start date sets it, and later calls leave it as it
                    // is.
                    if (startTime.get() == 0L) {
                        c7 session = scope.getSession();
                        if (session != null) {
                            Date started = session.b;
                            Date date = null;
                            // Date.clone copies the session's date, so reading getTime does not
                            // touch the session's own object; a null start date sets nothing.
                            if ((started == null ? null : (Date) started.clone()) != null) {
                                startTime.set((started != null ? (Date) started.clone() : date).getTime());
                            }
                        }
                    }
                    return;
                }
            case 17:
                {
                    AtomicBoolean flag = (AtomicBoolean) this.target;
                    c7 session = scope.getSession();
                    if (session != null) {
                        Date started = session.b;
                        if ((started == null ? null : (Date) started.clone()) != null) {
                            // The flag is only ever set to true here, once a session with a start
                            // date is seen; nothing in this branch resets it.
                            flag.set(true);
                        }
                    }
                    return;
                }
            case 18:
                {
                    io.sentry.android.core.internal.gestures.f gestures = (io.sentry.android.core.internal.gestures.f) this.target;
                    // Like case 12, this passes a ScopeActionDispatcher of kind 19 to scope.B
                    // instead of acting now.
                    scope.B(new ScopeActionDispatcher(19, gestures, scope));
                    return;
                }
            case 19:
                {
                    io.sentry.android.replay.capture.c capture = (io.sentry.android.replay.capture.f) this.target;
                    scope.getClass();
                    // The value from capture.d() is handed to scope.f.
                    scope.f(capture.d());
                    return;
                }
            default:
                {
                    io.sentry.android.replay.capture.c capture = (io.sentry.android.replay.capture.m_2) this.target;
                    scope.getClass();
                    scope.f(capture.d());
                    String name = scope.v();
                    // A value is derived from scope.v() through StringsKt.Y with '.' and the name
                    // itself as arguments, or null when v() returns null. It is then stored
                    // through the delegated property at index 2 of c.q.
                    String shortName = name != null ? StringsKt.Y('.', name, name) : null;
                    capture.l.setValue(capture, io.sentry.android.replay.capture.c.q[2], shortName);
                    return;
                }
        }
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 0 to 4 pass the argument as ne2 to xn0: kind 0 through the target's instance
        // method, kinds 1 to 4 through static overloads chosen by the target's cast type. Kinds 27
        // and 28 and all others notify a PlayerListener.
        switch (kind) {
            case 0:
                ((xn0) this.target).a((ne2) obj);
                return;
            case 1:
                xn0.a((us1) this.target, (ne2) obj);
                return;
            case 2:
                xn0.a((ig0) this.target, (ne2) obj);
                return;
            case 3:
                xn0.a((q20) this.target, (ne2) obj);
                return;
            case 4:
                xn0.a((pj3) this.target, (ne2) obj);
                return;
            case 27:
                {
                    PlayerUpdate update = (PlayerUpdate) this.target;
                    ((PlayerListener) obj).onPlayerUpdate(update);
                    return;
                }
            case 28:
                {
                    PlayerChange change = (PlayerChange) this.target;
                    ((PlayerListener) obj).onPlayerChange(change);
                    return;
                }
            default:
                {
                    // Every kind other than 0 to 4, 27 and 28 ends here, so the target must be a
                    // CueUpdate for those kinds.
                    CueUpdate cues = (CueUpdate) this.target;
                    ((PlayerListener) obj).onCueUpdate(cues);
                    return;
                }
        }
    }

    /**
     * The init result is not inspected; onSuccess is reported for every completion.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        ((NetworkInitializationCallback) target).onSuccess();
    }

    @Override
    public void onSuccess(Object obj) {
        ((DispatchLambda2) target).invoke(obj);
    }

    @Override
    public void onWaitFinished() {
        J5.a((J5) target);
    }

    @Override
    public Object run() {
        // All three kinds pass one field of a differently typed target to the same l0_2.a call.
        switch (kind) {
            case 13:
                return io.sentry.android.core.l0_2.a(((io.sentry.android.core.w_2) target).b);
            case 14:
                return io.sentry.android.core.l0_2.a(((io.sentry.android.core.f0_2) target).b);
            default:
                return io.sentry.android.core.l0_2.a(((io.sentry.android.core.h0_2) target).a);
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        SeekMetadata metadata = (SeekMetadata) this.target;
        // Converts microseconds to a sample index: the multiplication comes before the division to
        // keep precision, and the result is clamped to 0..totalSamples-1. Example: sampleRate
        // 44100 and timeUs 500000 give 500000*44100/1000000 = 22050; with totalSamples 10000 that
        // clamps to 9999. The product overflows long beyond about 2e14 microseconds at 44100 Hz.
        return Versions.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    /**
     * Sets the same two fields as the three-argument constructor, with target first and kind
     * second.
     */
    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(long first, long second, long third) {
        ((yj2) target).a(first, second, third);
    }

    @Override
    public void a() {
        // Calls static zf3.a with the target cast to zf3.
        zf3.a((zf3) target);
    }
}
