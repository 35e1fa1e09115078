/*
 * One class implements several callback interfaces, and the int b fixed at construction picks the
 * branch each method takes. It decides which AdProcessCallback event execute fires, what get and b
 * produce, and which package or application info d looks up. The static helpers f, g, h and i
 * always throw IllegalArgumentException built from their arguments. getCurrentTimeMillis reports
 * uptime rather than wall-clock time.
 */
package io.bidmachine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import androidx.core.app.FrameMetricsAggregator;

import com.appodeal.ads.n5;

import io.sentry.c7;
import io.sentry.d4;
import io.sentry.h4_2;
import io.sentry.q6;
import io.sentry.u4;
import io.sentry.y1_2;

import java.util.Timer;

import logging.MessageSupplier;

public final class c
        implements MessageSupplier, Executable, y1_2, io.sentry.util.h, d4, io.sentry.transport.f, h4_2 {

    public final int b;

    @Override
    public void execute(Object obj) {
        int b = this.b;
        AdProcessCallback callback = (AdProcessCallback) obj;
        // Selectors 2 to 9 fire specific events; any other value, including 0, 1 and 10 or more,
        // calls processFinished.
        switch (b) {
            case 2:
                callback.processDestroy();
                return;
            case 3:
                callback.processLoadSuccess();
                return;
            case 4:
                callback.processExpired();
                return;
            case 5:
                callback.processClicked();
                return;
            case 6:
                callback.processVisibilityTrackerImpression();
                return;
            case 7:
                callback.processShown();
                return;
            case 8:
                callback.processClosed();
                return;
            case 9:
                callback.processFillAd();
                return;
            default:
                callback.processFinished();
                return;
        }
    }

    @Override
    public Object get() {
        // Selector 0 defers to AdRequest.i; every other selector returns the fixed text "Request
        // start".
        switch (b) {
            case 0:
                return AdRequest.i();
            default:
                return "Request start";
        }
    }

    public c(int selector) {
        this.b = selector;
    }

    /**
     * The value is appended after the message, so f(1.5, "bad: ") throws with "bad: 1.5".
     */
    public static void f(double value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void g(String message, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void h(String message, Throwable cause) {
        throw new IllegalArgumentException(message, cause);
    }

    public static void i(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    @Override
    public void a(c7 value) {
    }

    @Override
    public Object b() {
        // Selectors 14, 18, 19 and 21 have their own results; any other selector returns a new
        // Timer whose thread is a daemon, so it does not keep the process alive.
        switch (b) {
            case 14:
                return q6.empty();
            case 18:
                return new u4();
            case 19:
                // Packs 8 random bytes into a long and renders it as 16 chars.
                io.sentry.util.o_2 random = io.sentry.util.q_2.a();
                byte[] bytes = new byte[8];
                random.h(bytes);
                // Keeps the low four bits of byte 6 and sets the high four to 0100, so 0xAB
                // becomes 0x4B.
                bytes[6] = (byte) ((bytes[6] & 15) | 64);
                long packed = 0;
                for (int i = 0; i < 8; i++) {
                    // The mask stops sign extension, so byte -1 adds 0xFF and not all ones;
                    // bytes[0] ends up in the top eight bits.
                    packed = (packed << 8) | (bytes[i] & 255);
                }
                char[] chars = new char[16];
                io.sentry.util.u_2.a(chars, packed);
                return new String(chars);
            case 21:
                return new FrameMetricsAggregator();
            default:
                return new Timer(true);
        }
    }

    @Override
    public Object c() {
        return null;
    }

    public Object d(Context context) {
        // Each lookup is wrapped so that any failure, such as a missing package, returns null
        // instead of throwing.
        switch (b) {
            case 23:
                try {
                    return context.getPackageManager()
                            .getPackageInfo(
                                    context.getPackageName(),
                                    androidx.activity.i_2.c()
                            );
                } catch (Throwable th) {
                    return null;
                }
            case 24:
                try {
                    return context.getPackageManager()
                            .getPackageInfo(
                                    context.getPackageName(),
                                    0
                            );
                } catch (Throwable th) {
                    return null;
                }
            case 25:
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    int labelRes = applicationInfo.labelRes;
                    // A zero labelRes means there is no string resource, so the non-localized
                    // label is used if set, and otherwise the package manager's label.
                    if (labelRes == 0) {
                        CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                        if (nonLocalizedLabel != null) {
                            return nonLocalizedLabel.toString();
                        }
                        return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                    }
                    return context.getString(labelRes);
                } catch (Throwable ignored) {
                    return null;
                }
            case 26:
                try {
                    return context.getPackageManager().getApplicationInfo(context.getPackageName(), n5.g());
                } catch (Throwable th) {
                    return null;
                }
            // Every selector other than 23 to 26 takes this lookup with flag 128.
            default:
                try {
                    return context.getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(),
                                    128
                            );
                } catch (Throwable th) {
                    return null;
                }
        }
    }

    @Override
    public void e(io.sentry.c1_2 scope) {
        // getClass throws NullPointerException on a null scope before f is reached.
        scope.getClass();
        scope.f(io.sentry.protocol.v_2.c);
    }

    @Override
    public long getCurrentTimeMillis() {
        // Uptime stops during deep sleep and restarts at boot, so these values suit measuring
        // intervals but not telling the date.
        return SystemClock.uptimeMillis();
    }
}
