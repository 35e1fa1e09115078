/*
 * A Runnable that holds an int selector, a target and an argument, and on run() does the one piece
 * of work the selector picks. Most cases only cast the two objects and pass them to a static
 * helper on a library class, so one class can wrap many deferred calls. Case 1 runs one step of an
 * ad waterfall. It either skips the remaining units when the cache already holds enough ads at an
 * equal or higher price, or creates an ad for the unit and hands its load task to ViewHandler.
 * Cases 21 to 28 turn Google Mobile Ads load and paid callbacks into WaterfallResultHandler
 * results or estimated-price events.
 */
package app.ads.loader;

import admob.AdListenerAdapter;
import admob.AdManagerBannerAd;
import admob.AdmobRewardedAd;
import admob.AdmobUtils;
import admob.InterstitialAdAdapter;
import admob.InterstitialLoadCallback;
import admob.InterstitialPaidEventForwarder;
import admob.PaidEventForwarder;
import admob.PaidEventListener;
import admob.RewardedLoadCallback;

import ads.bridge.AdLoadTask;
import ads.bridge.AdLogMessage;
import ads.bridge.AdManager;
import ads.bridge.CachedAd;
import ads.bridge.PriceEntry;
import ads.bridge.WaterfallAdListener;
import ads.bridge.WaterfallLoader;
import ads.bridge.LoaderLogMessage;
import ads.bridge.WaterfallResultHandler;
import common.LogTag;
import ads.sdk.LoadError;
import logging.Logger2;
import core.ViewHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import app.media2.Consumer;
import app.media2.Result;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.common.util.concurrent.ListenableFuture;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.internal.persistence.FilePreferences;

import io.bidmachine.AdsFormat;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.Waterfall;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import listeners.PlaybackListener;

import playback.PlaybackSession;

/**
 * The value of kind decides how target and argument are cast in run(). Building an instance with
 * objects of other types throws a ClassCastException only when it runs, not when it is built.
 */
public final class AdEventRunnable implements Runnable {
    /**
     * Selects the switch branch in run(). Values 0 to 28 have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public AdEventRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch ends in a return, so exactly one action happens per run() call.
        switch (kind) {
            case 0:
                Store.a((Integer) target, (String) argument);
                return;
            case 1:
                {
                    // In this case target is the loader whose state is read and updated, and
                    // argument is the ad unit to try next.
                    WaterfallLoader waterfallLoader = (WaterfallLoader) target;
                    Waterfall.Configuration.AdUnit adUnit = (Waterfall.Configuration.AdUnit) argument;
                    String waterfallId = waterfallLoader.waterfallId;
                    LogTag logger = waterfallLoader.logger;
                    AdManager adNetworkRegistry = waterfallLoader.cache;
                    AdsFormat adsFormat = waterfallLoader.adsFormat;
                    // Worked example: the unit costs 1.5 and the cached ad's unit costs 2.0. If
                    // countAds is 3 and cacheSize is 3, the waterfall is cut short. If countAds is
                    // 2, the unit is loaded anyway, because the cache is not yet full.
                    CachedAd cachedAd = adNetworkRegistry.findAvailableAd(adsFormat);
                    // Skip this and the remaining ad units when enough cached ads already match its price
                    if (cachedAd != null && adUnit.getPrice() <= cachedAd.adUnit.getPrice()
                            && adNetworkRegistry.countAds(adsFormat) >= waterfallLoader.cacheSize) {
                        Logger2.log(logger, new LoaderLogMessage(waterfallLoader, 2));
                        waterfallLoader.addResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null);
                        // Each unit still waiting in pendingUnits is reported as skipped before
                        // finish is called.
                        for (Waterfall.Configuration.AdUnit unit
                                : (ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit>) waterfallLoader.pendingUnits) {
                            waterfallLoader.addResult(unit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null);
                        }
                        // On this path loadNextUnit is not called, so finish alone ends the run
                        // once every remaining unit has a result.
                        waterfallLoader.finish();
                    } else {
                        try {
                            // The WaterfallAdListener bound to this loader is passed in at
                            // creation. Any Throwable from creating the ad or from the setup steps
                            // below goes to the catch block.
                            CachedAd loadedAd = waterfallLoader.httpClient.createAd(waterfallLoader.placement,
                                    waterfallLoader.scheduler, waterfallLoader.adsFormat, adUnit,
                                    new WaterfallAdListener(waterfallLoader, 0));
                            // A null from the factory is reported as skipped with a load error,
                            // and loadNextUnit then receives null.
                            if (loadedAd == null) {
                                Logger2.log(logger, new LoaderLogMessage(waterfallLoader, 3));
                                waterfallLoader.addResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null,
                                        LoadError.fromMessage("Can't create InternalAd"));
                                waterfallLoader.loadNextUnit(null);
                            } else {
                                ConcurrentHashMap extras = (ConcurrentHashMap) loadedAd.params;
                                // Both keys are written together and only when waterfallId is
                                // non-empty, so this code never attaches one key without the
                                // other.
                                if (!TextUtils.isEmpty(waterfallId)) {
                                    extras.put("gam_waterfall_id", waterfallId);
                                    extras.put("gam_ad_unit_id", adUnit.getAdUnitId());
                                }
                                Context context = waterfallLoader.context;
                                WaterfallResultHandler resultHandler = new WaterfallResultHandler(waterfallLoader);
                                Logger2.log(loadedAd.logger, new AdLogMessage(loadedAd, 1));
                                // The application context goes to the load task rather than the
                                // loader's own context. The task is handed to ViewHandler.post and
                                // not run here. The AdUnitLoadStart event is tracked right after
                                // posting, not when loading finishes.
                                Context applicationContext = context.getApplicationContext();
                                ViewHandler.post(new AdLoadTask(loadedAd, applicationContext, resultHandler, 0));
                                waterfallLoader.trackEvent(TrackEventType.AdUnitLoadStart, loadedAd.adUnit, loadedAd, null);
                            }
                        } catch (Throwable th) {
                            Logger2.logError(th);
                            waterfallLoader.addResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null,
                                    LoadError.fromThrowable("Exception loading InternalAd object", th));
                            waterfallLoader.loadNextUnit(null);
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Cases 2 and 3 forward a Result or a Consumer to the session's listener. When
                    // no listener is set, the event is dropped without error.
                    PlaybackSession session = (PlaybackSession) target;
                    Result result = (Result) argument;
                    PlaybackListener listener = session.listener;
                    if (listener != null) {
                        listener.onResult(session, result);
                    }
                    return;
                }
            case 3:
                {
                    PlaybackSession session = (PlaybackSession) target;
                    Consumer consumer = (Consumer) argument;
                    PlaybackListener listener = session.listener;
                    if (listener != null) {
                        listener.onConsumer(session, consumer);
                    }
                    return;
                }
            case 4:
                // Cases 0 and 4 to 20 add no logic of their own. They cast target and argument to
                // the types shown and pass them straight to the library's static helper.
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) target, (Uri) argument);
                return;
            case 5:
                ViewTransition.a((ViewTransition) target, (View[]) argument);
                return;
            case 6:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, (Typeface) argument);
                return;
            case 7:
                DispatchQueue.a((DispatchQueue) target, (Runnable) argument);
                return;
            case 8:
                SimpleBasePlayer.p((SimpleBasePlayer) target, (ListenableFuture) argument);
                return;
            case 9:
                NetworkTypeObserver.a((NetworkTypeObserver) target, (NetworkTypeObserver.Listener) argument);
                return;
            case 10:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) target, (String) argument);
                return;
            case 11:
                DefaultAudioSink.b((AudioSink.Listener) target, (AudioSink.AudioTrackConfig) argument);
                return;
            case 12:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target, (SurfaceTexture) argument);
                return;
            case 13:
                PlayerView.a((PlayerView) target, (Bitmap) argument);
                return;
            case 14:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) target, (Context) argument);
                return;
            case 15:
                TransactionExecutor.a((Runnable) target, (TransactionExecutor) argument);
                return;
            case 16:
                TimeLimiter.a((TimeLimiter) target, (StartStopToken) argument);
                return;
            case 17:
                ConstraintTracker.a((List) target, (ConstraintTracker) argument);
                return;
            case 18:
                CancelWorkRunnable.d((WorkManagerImpl) target, (UUID) argument);
                return;
            case 19:
                CancelWorkRunnable.f((WorkDatabase) target, (WorkManagerImpl) argument);
                return;
            case 20:
                FilePreferences.a((FilePreferences) target, (HashMap) argument);
                return;
            case 21:
                {
                    // Banner load failure: the adapter's target field holds the result handler and
                    // its owner field holds the banner. The SDK's error code and message are
                    // wrapped as a NETWORK_ERROR LoadError.
                    AdListenerAdapter adListenerAdapter = (AdListenerAdapter) target;
                    AdError loadAdError = (LoadAdError) argument;
                    WaterfallResultHandler resultHandler = (WaterfallResultHandler) adListenerAdapter.target;
                    AdManagerBannerAd adManagerBannerAd = (AdManagerBannerAd) adListenerAdapter.owner;
                    LoadError networkError = LoadError.NETWORK_ERROR;
                    resultHandler.onLoadFailed(adManagerBannerAd,
                            new LoadError(networkError, loadAdError.getCode(), loadAdError.getMessage()));
                    return;
                }
            case 22:
                {
                    // Cases 22, 25 and 28 have the same shape. The SDK's AdValue is turned into an
                    // estimated price by AdmobUtils and passed to the onPaidEvent of the object
                    // each forwarder points to.
                    PaidEventForwarder paidEventForwarder = (PaidEventForwarder) target;
                    AdValue adValue = (AdValue) argument;
                    paidEventForwarder.owner.onPaidEvent(AdmobUtils.toEstimatedPrice(adValue));
                    return;
                }
            case 23:
                {
                    // Interstitial load success. A null ad still reports success, with a null
                    // PriceEntry, so the handler has to accept null price info.
                    InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) target;
                    InterstitialAd interstitialAd = (AdManagerInterstitialAd) argument;
                    CachedAd interstitialAdAdapter = (InterstitialAdAdapter) interstitialLoadCallback.owner;
                    PriceEntry priceEntry;
                    if (interstitialAd == null) {
                        priceEntry = null;
                    } else {
                        Waterfall.Result.EstimatedPrice estimatedPrice = AdmobUtils.extractEstimatedPrice(interstitialAd,
                                new String[]{"zzc", "zza", "a", "a", "k", "ae"});
                        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                        // The PriceEntry pairs the extracted price with the response info rendered
                        // as text.
                        priceEntry = new PriceEntry(estimatedPrice, responseInfo.toString());
                    }
                    // Stored on the adapter before onLoadSucceeded is called, so the handler can read
                    // it.
                    interstitialAdAdapter.setResultInfo(priceEntry);
                    ((WaterfallResultHandler) interstitialLoadCallback.target).onLoadSucceeded(interstitialAdAdapter, priceEntry);
                    return;
                }
            case 24:
                {
                    InterstitialLoadCallback interstitialLoadCallback = (InterstitialLoadCallback) target;
                    AdError loadAdError = (LoadAdError) argument;
                    // Mirrors case 21 for interstitials: the handler is the callback's target and
                    // the adapter is its owner.
                    WaterfallResultHandler resultHandler = (WaterfallResultHandler) interstitialLoadCallback.target;
                    InterstitialAdAdapter interstitialAdAdapter = (InterstitialAdAdapter) interstitialLoadCallback.owner;
                    LoadError networkError = LoadError.NETWORK_ERROR;
                    resultHandler.onLoadFailed(interstitialAdAdapter,
                            new LoadError(networkError, loadAdError.getCode(), loadAdError.getMessage()));
                    return;
                }
            case 25:
                {
                    InterstitialPaidEventForwarder interstitialPaidEventForwarder = (InterstitialPaidEventForwarder) target;
                    AdValue adValue = (AdValue) argument;
                    interstitialPaidEventForwarder.owner.onPaidEvent(AdmobUtils.toEstimatedPrice(adValue));
                    return;
                }
            case 26:
                {
                    RewardedLoadCallback rewardedLoadCallback = (RewardedLoadCallback) target;
                    AdError loadAdError = (LoadAdError) argument;
                    // For rewarded callbacks the handler sits in the container field, unlike the
                    // banner and interstitial callbacks, where it sits in target.
                    WaterfallResultHandler resultHandler = (WaterfallResultHandler) rewardedLoadCallback.container;
                    // Here the ad is taken from the callback's target field.
                    AdmobRewardedAd admobRewardedAd = (AdmobRewardedAd) rewardedLoadCallback.target;
                    LoadError networkError = LoadError.NETWORK_ERROR;
                    resultHandler.onLoadFailed(admobRewardedAd,
                            new LoadError(networkError, loadAdError.getCode(), loadAdError.getMessage()));
                    return;
                }
            case 27:
                {
                    RewardedLoadCallback rewardedLoadCallback = (RewardedLoadCallback) target;
                    RewardedAd rewardedAd = (RewardedAd) argument;
                    // Mirrors case 23. A null rewarded ad yields a null PriceEntry, but success is
                    // still reported.
                    CachedAd admobRewardedAd = (AdmobRewardedAd) rewardedLoadCallback.target;
                    PriceEntry priceEntry;
                    if (rewardedAd == null) {
                        priceEntry = null;
                    } else {
                        Waterfall.Result.EstimatedPrice estimatedPrice = AdmobUtils.extractEstimatedPrice(rewardedAd,
                                new String[]{"zzb", "zza", "b", "k", "ae"});
                        ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                        priceEntry = new PriceEntry(estimatedPrice, responseInfo.toString());
                    }
                    // Stored before onLoadSucceeded is called, the same as for interstitials.
                    admobRewardedAd.setResultInfo(priceEntry);
                    ((WaterfallResultHandler) rewardedLoadCallback.container).onLoadSucceeded(admobRewardedAd, priceEntry);
                    return;
                }
            case 28:
                {
                    PaidEventListener paidEventListener = (PaidEventListener) target;
                    AdValue adValue = (AdValue) argument;
                    paidEventListener.loader.onPaidEvent(AdmobUtils.toEstimatedPrice(adValue));
                    return;
                }
            default:
                {
                    // Reached for every kind outside 0 to 28. The target and argument are passed
                    // to ActivityHandler.U with the argument first.
                    ActivityHandler activityHandler = (ActivityHandler) target;
                    ActivityHandler.U((AdjustThirdPartySharing) argument, activityHandler);
                    return;
                }
        }
    }
}
