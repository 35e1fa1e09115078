/*
 * A Runnable keyed by an int selector and one target object. run() casts the target to the type
 * its case expects and performs one action, often a call to a static helper on a library class.
 * The cases with their own logic are: destroying a cached ad while swallowing errors, reporting a
 * Google banner load success with its estimated price, cancelling a pending task's adapter, and
 * sending a task to an owner's executor. Cases 26 to 28 and the default case act on Appodeal SDK
 * objects.
 */
package app.callbacks;

import admob.AdListenerAdapter;
import admob.AdManagerBannerAd;
import admob.AdmobUtils;

import ads.adapter.AdAdapter;
import ads.bridge.CachedAd;
import ads.bridge.PriceEntry;
import ads.bridge.WaterfallResultHandler;
import logging.Logger2;

import android.os.Handler;

import androidx.compose.material.ripple.RippleHostView;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.work.ListenableFutureKt;

import app.listener.ByteSource;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.b_2;
import com.applovin.impl.sdk.f;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.adapters.applovin_max.d;
import com.appodeal.ads.context.g;
import com.appodeal.ads.e4_2;
import com.appodeal.ads.f6_2;
import com.appodeal.ads.h0_2;
import com.appodeal.ads.h1_2;
import com.appodeal.ads.i0_2;
import com.appodeal.ads.k0_2;
import com.appodeal.ads.modules.common.internal.LogConstants;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.n2_2;
import com.appodeal.ads.s_2;
import com.appodeal.ads.utils.Log;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;
import com.ironsource.adapters.vungle.interstitial.VungleInterstitialAdapter;
import com.ironsource.adapters.vungle.rewardedvideo.VungleRewardedVideoAdapter;
import com.ironsource.adapters.yandex.banner.YandexBannerAdapter;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.RewardedAd;

import core.CoreTask;
import core.DeferredAction;
import core.PendingTask;
import core.TaskOwner;
import core.TaskWrapper;

import coroutines.CoroutinesKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import io.bidmachine.protobuf.Waterfall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import tasks.TaskState;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The parameter order is target first, then kind.
     */
    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                VungleInterstitialAdapter.a((InterstitialAd) target);
                return;
            case 1:
                {
                    CachedAd cachedAd = (CachedAd) target;
                    try {
                        // Errors from destroy are only logged, so they never reach the thread that
                        // runs this.
                        cachedAd.destroy();
                    } catch (Throwable e) {
                        Logger2.logError(e);
                    }
                    return;
                }
            case 2:
                // Cases 0, 2 to 12 and 17 to 25 only cast the target and forward it to the named
                // static helper.
                RippleHostView.a((RippleHostView) target);
                return;
            case 3:
                Carousel.a((Carousel) target);
                return;
            case 4:
                DefaultSpecialEffectsController.g((ArrayList) target);
                return;
            case 5:
                Fragment.a((Fragment) target);
                return;
            case 6:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) target);
                return;
            case 7:
                DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) target);
                return;
            case 8:
                CompositingVideoSinkProvider.a((CompositingVideoSinkProvider) target);
                return;
            case 9:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) target);
                return;
            case 10:
                ListenableFutureKt.e((Job) target);
                return;
            case 11:
                VungleRewardedVideoAdapter.a((RewardedAd) target);
                return;
            case 12:
                YandexBannerAdapter.a((YandexBannerAdapter) target);
                return;
            case 13:
                {
                    AdListenerAdapter adListenerAdapter = (AdListenerAdapter) target;
                    AdManagerBannerAd adManagerBannerAd = (AdManagerBannerAd) adListenerAdapter.owner;
                    BaseAdView baseAdView = adManagerBannerAd.adView;
                    // priceEntry stays null when the view is missing, or when neither a price nor
                    // response text could be obtained.
                    PriceEntry priceEntry = null;
                    if (baseAdView != null) {
                        Waterfall.Result.EstimatedPrice extractEstimatedPrice = AdmobUtils.extractEstimatedPrice(baseAdView,
                                new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"});
                        ResponseInfo responseInfo = baseAdView.getResponseInfo();
                        // The response info may be null here, and it is checked before being
                        // turned into text.
                        String responseInfo2 = responseInfo != null ? responseInfo.toString() : null;
                        if (extractEstimatedPrice != null || responseInfo2 != null) {
                            priceEntry = new PriceEntry(extractEstimatedPrice, responseInfo2);
                        }
                    }
                    // The result info is stored on the ad before onLoadSucceeded is called, so the
                    // handler already sees it.
                    adManagerBannerAd.setResultInfo(priceEntry);
                    ((WaterfallResultHandler) adListenerAdapter.target).onLoadSucceeded(adManagerBannerAd, priceEntry);
                    return;
                }
            case 14:
                {
                    PendingTask pendingTask = (PendingTask) target;
                    AdAdapter adAdapter = pendingTask.adapter;
                    if (adAdapter != null) {
                        TaskState taskState = (TaskState) adAdapter.target;
                        // The adapter is cancelled only while its TaskState is neither completed
                        // nor cancelled, so an adapter that has already finished is left alone.
                        if (!taskState.completed && !taskState.cancelled) {
                            adAdapter.cancel();
                        }
                    }
                    // The handle is cleared on every path, whether or not a cancel happened and
                    // even when there is no adapter.
                    pendingTask.handle = null;
                    return;
                }
            case 15:
                ((DeferredAction) target).perform();
                return;
            case 16:
                {
                    TaskOwner taskOwner = ((TaskWrapper) target).owner;
                    // The owner's work is not run inline. A CoreTask with kind 14 is queued on the
                    // owner's executor.
                    taskOwner.executor.execute(new CoreTask(taskOwner, 14));
                    return;
                }
            case 17:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) target);
                return;
            case 18:
                MessagingServiceImpl.d((CommunicatorMessageImpl) target);
                return;
            case 19:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) target);
                return;
            case 20:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) target);
                return;
            case 21:
                b_2.a((b_2) target);
                return;
            case 22:
                f.a((f) target);
                return;
            case 23:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) target);
                return;
            case 24:
                MaxNativeAdView.c((MaxNativeAdView) target);
                return;
            case 25:
                MaxAdPlacer.c((MaxAdPlacer) target);
                return;
            case 26:
                {
                    ByteSource byteSource = (ByteSource) target;
                    Handler handler = n2_2.a;
                    e4_2 value = (e4_2) h0_2.d_3.getValue();
                    AdType adType = ((s_2) byteSource.owner).f_3;
                    // This only launches a coroutine in the scope taken from value.a. The work of
                    // h1_2 happens inside that coroutine, not during this call.
                    CoroutinesKt.launch((CoroutineScope) value.a.getValue(), null, null, new h1_2(value, adType, null, 3), 3);
                    return;
                }
            case 27:
                {
                    i0_2 runner = (i0_2) target;
                    try {
                        Handler handler = n2_2.a;
                        f6_2 current = runner.a().t();
                        // p is called with the application context only when t() returns null or
                        // its e() returns true.
                        if (current == null || current.e()) {
                            runner.a().p(g.b.a.getApplicationContext());
                        }
                        s_2 controller = runner.a();
                        double v = controller.v();
                        // Scale y up or down depending on v, capped at 100000
                        if (v > 0.0) {
                            // Worked example: y is 50000 and w is 3.0, so 150000 is truncated to
                            // int and then capped to 100000. Only an upper bound applies, so a
                            // small multiplier can shrink y toward 0.
                            controller.y = (int) (controller.y * controller.w);
                        } else {
                            controller.y = (int) (controller.y * controller.x);
                        }
                        if (controller.y >= 100000) {
                            controller.y = 100000;
                        }
                    } catch (Exception e) {
                        Log.log(e);
                    }
                    return;
                }
            case 28:
                {
                    k0_2 nativeAdapter = (k0_2) target;
                    Handler handler = n2_2.a;
                    // The loaded event is always logged. The callback fires only when one is set.
                    Log.log("Native", LogConstants.EVENT_NOTIFY_LOADED, Log.LogLevel.verbose);
                    NativeCallbacks nativeCallback = nativeAdapter.e;
                    if (nativeCallback != null) {
                        nativeCallback.onNativeLoaded();
                    }
                    return;
                }
            default:
                {
                    // Notify every waiting listener, then atomically reset the list
                    MutableStateFlow stateHolder = ((com.appodeal.ads.adapters.applovin_max.c) target).a;
                    Object current;
                    // Each pass notifies everyone in the current snapshot and then swaps in an
                    // empty list only if the value is still that snapshot. If the list changed
                    // meanwhile, the loop repeats, so listeners in the old snapshot are called
                    // again and late additions are not lost.
                    do {
                        current = stateHolder.getValue();
                        Iterator iterator = ((List) current).iterator();
                        while (iterator.hasNext()) {
                            ((d) iterator.next()).b.onInitializationFinished();
                        }
                    } while (!stateHolder.compareAndSet(current, CollectionsKt.emptyList()));
                    return;
                }
        }
    }
}
