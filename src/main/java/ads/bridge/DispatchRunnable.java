/*
 * Packs a target, two arguments and an opcode so that one Runnable class can carry many different
 * deferred calls. run() casts the three objects to the types its opcode expects and invokes the
 * matching call. Opcodes 0, 1, 2 and 8 hold their own logic, while the rest forward to static
 * helpers in media playback, WorkManager and ad SDK classes. Any value outside 0 to 28 falls to
 * the default branch. Callers must pair each opcode with matching argument types, since a mismatch
 * only surfaces as a ClassCastException when run() executes, not when the object is built.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.impl.c3_2;
import com.applovin.impl.c5;
import com.applovin.impl.d2;
import com.applovin.impl.d5;
import com.applovin.impl.e2_2;
import com.applovin.impl.f1_2;
import com.applovin.impl.f4_2;
import com.applovin.impl.g1;
import com.applovin.impl.k7_2;
import com.applovin.impl.l8_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.o8;
import com.applovin.impl.p5;
import com.applovin.impl.s4;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t2_2;
import com.applovin.impl.w1_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;

import java.util.List;
import java.util.concurrent.Executor;

import mediation.AdError;

import reporting.ErrorReporter;

import scheduling.PendingTasks;

import web.BridgeWebViewClient;
import web.HostCallback;
import app.tasks2.JsBridge;
import web.StateCallback;
import web.WebViewHost;

// Runs one of several deferred calls, chosen by opcode.
public final class DispatchRunnable implements Runnable {

    /**
     * Receiver of the call; its runtime type depends on opcode and is cast separately in each
     * branch.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the branch in run(); values 0 to 28 have their own cases and every other value takes
     * the default.
     */
    public final int opcode;

    public DispatchRunnable(Object target, Object arg1, Object arg2, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public final void run() {
        switch (opcode) {
            case 0: {
                CachedAd caller = (CachedAd) target;
                // callerArg2 must not be null, because the catch block calls onLoadFailed on it.
                Context callerArg1 = (Context) arg1;
                WaterfallResultHandler callerArg2 = (WaterfallResultHandler) arg2;
                try {
                    // State 2 is recorded before load runs, so it stays set even if load throws;
                    // notifyLoadFailed later reads this state when deciding whether the ad may
                    // retry.
                    caller.state = 2;
                    caller.load(callerArg1, callerArg2);
                } catch (Throwable cause) {
                    ErrorReporter.report(cause);
                    callerArg2.onLoadFailed(
                            caller,
                            AdError.fromException("Exception loading InternalAd object", cause)
                    );
                }
            }
            // Without this break, a successful load would fall through into the show branch and
            // fail on its casts.
            break;
            case 1: {
                ShowableAd caller = (ShowableAd) target;
                Activity callerArg1 = (Activity) arg1;
                AdCallbackImpl callerArg2 = (AdCallbackImpl) arg2;
                try {
                    // As in case 0, state 4 is set first so it persists when show throws.
                    caller.state = 4;
                    caller.show(callerArg1, callerArg2);
                } catch (Throwable cause) {
                    ErrorReporter.report(cause);
                    AdError error = AdError.fromException(
                            "Exception showing InternalAd object",
                            cause
                    );
                    ((CallbackAdapter) callerArg2).onShowFailed(error);
                }
            }
            break;
            case 2: {
                PendingTasks caller = (PendingTasks) target;
                Handler callerArg1 = (Handler) arg1;
                Runnable callerArg2 = (Runnable) arg2;
                // Pending entries are cleared on the current thread before the runnable is posted,
                // so the posted work starts from an empty collection.
                caller.entries.clear();
                callerArg1.post(callerArg2);
            }
            break;
            // Cases 3 to 7 forward to media playback event dispatchers and WorkManager internals,
            // passing the target and both arguments unchanged.
            case 3:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) target,
                        (Format) arg1, (DecoderReuseEvaluation) arg2);
                break;
            case 4:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) arg1, (Exception) arg2);
                break;
            case 5:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) target,
                        (MediaSourceEventListener) arg1, (MediaLoadData) arg2);
                break;
            case 6:
                Processor.c((Processor) target, (ListenableFuture) arg1, (WorkerWrapper) arg2);
                break;
            case 7:
                WorkLauncherImpl.a((WorkLauncherImpl) target, (StartStopToken) arg1, (WorkerParameters.RuntimeExtras) arg2);
                break;
            case 8: {
                WebViewHost host = (WebViewHost) target;
                WebView webView = (WebView) arg1;
                Bundle savedState = (Bundle) arg2;
                // Exposes a JsBridge to page scripts under the name Android, wired to two
                // HostCallback instances and a StateCallback that holds the saved Bundle.
                webView.addJavascriptInterface(
                        new JsBridge(new HostCallback(host, 1), new HostCallback(host, 2), new StateCallback(0, host, savedState)),
                        "Android"
                );
                // Scripts must be enabled for pages to reach the Android interface at all.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new BridgeWebViewClient());
                // A null Bundle, or one without WEB_VIEW_STATE_KEY, leaves the WebView fresh with
                // nothing restored.
                if (savedState != null) {
                    Bundle bundle = savedState.getBundle("WEB_VIEW_STATE_KEY");
                    if (bundle != null) {
                        webView.restoreState(bundle);
                    }
                }
            }
            break;
            // Cases 9 to 28 and the default forward to ad SDK helpers, each called with the target
            // first and then arg1 and arg2 in order.
            case 9:
                ApsAdViewImpl.f((ApsAdViewImpl) target, (String) arg1, (ValueCallback) arg2);
                break;
            case 10:
                ApsAsyncUtil.a((ApsAsyncUtil.ApsExecutionListener) target, (ApsResult) arg1, arg2);
                break;
            case 11:
                DtbOmSdkSessionManager.c((DtbOmSdkSessionManager) target, (View) arg1, (FriendlyObstructionPurpose) arg2);
                break;
            case 12:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) target, (String) arg1, (String) arg2);
                break;
            case 13:
                e2_2.a((e2_2) target, (d2) arg1, (List) arg2);
                break;
            case 14:
                f1_2.a((f1_2) target, (List) arg1, (CustomTabsSession) arg2);
                break;
            case 15:
                f1_2.b((f1_2) target, (g1) arg1, (CustomTabsSession) arg2);
                break;
            case 16:
                f4_2.d((f4_2) target, (String) arg1, (Runnable) arg2);
                break;
            case 17:
                f4_2.f((f4_2) target, (View) arg1, (List) arg2);
                break;
            case 18:
                k7_2.b((com.applovin.impl.sdk.k_2) target, (String) arg1, (com.applovin.impl.sdk.ad.b_2) arg2);
                break;
            case 19:
                l8_2.a((l8_2) target, (com.applovin.impl.sdk.network.e) arg1, (AppLovinPostbackListener) arg2);
                break;
            case 20:
                MaxAdViewImpl.m((MaxAdViewImpl) target, (com.applovin.impl.mediation.ads.a_2.a_3) arg1,
                        (com.applovin.impl.i_2) arg2);
                break;
            case 21:
                MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2) target, (c3_2) arg1, (MaxAd) arg2);
                break;
            case 22:
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) target, (String) arg1, (MaxError) arg2);
                break;
            case 23:
                o8.b((WebView) target, (String) arg1, (s4) arg2);
                break;
            case 24:
                p5.e((p5) target, (d5) arg1, (c5.a_2) arg2);
                break;
            case 25:
                s4.e((s4) target, (Executor) arg1, (s4.b_2) arg2);
                break;
            case 26:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) target,
                        (com.applovin.impl.sdk.network.d) arg1, (AppLovinPostbackListener) arg2);
                break;
            case 27:
                ImageViewUtils.f((com.applovin.impl.sdk.k_2) target, (Bitmap) arg1, (ImageView) arg2);
                break;
            case 28:
                t2_2.E((MaxAdReviewListener) target, (String) arg1, (MaxAd) arg2);
                break;
            // Reached for opcode 29 and for every value outside 0 to 28.
            default:
                w1_2.f((w1_2) target, (com.applovin.impl.b_2) arg1, (s4) arg2);
                break;
        }
    }
}
