/*
 * Bundles up to three arbitrary objects with an integer selector into one Runnable, so many
 * unrelated deferred calls can be posted to executors or handlers through a single class. When it
 * runs, it switches on kind and casts first, second and third to the types that branch expects. It
 * then calls into an ad, analytics, crash-reporting, media or networking library with them. If
 * kind does not match the objects supplied, nothing is checked at construction; the mismatch only
 * shows up as a cast exception when run() executes. Several branches write back into the objects
 * they received, such as a tracker's queue, a loader's state or a view holder, so those objects
 * are shared with whoever scheduled the task.
 */
package app.internal

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.SurfaceView
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.google.common.collect.ImmutableList
import com.ironsource.adapters.verve.banner.VerveBannerAdListener
import com.ironsource.adapters.verve.banner.VerveBannerAdapter
import com.my.tracker.campaign.CampaignService
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.UnityBannerSize
import com.vungle.ads.BannerAd
import com.vungle.ads.VungleAdSize

import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.impl.L0
import io.appmetrica.analytics.impl.u1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.AdPlacementConfig
import io.bidmachine.AdsFormat
import io.bidmachine.BidMachine
import io.bidmachine.BidTokenCallback
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.ads.networks.pangle.PangleAdapter
import io.sentry.android.replay.ReplayIntegration
import io.sentry.e7
import io.sentry.f4_2
import io.sentry.q6
import io.sentry.s5

import java.util.concurrent.atomic.AtomicBoolean

import app.ads2.UrlParser

import net.pubnative.lite.sdk.UserAgentProvider
import net.pubnative.lite.sdk.views.HyBidAdView

import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdViewHolder
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.BannerView
import org.bidon.sdk.ads.banner.ext.getWidth
import org.bidon.sdk.ads.banner.ext.getHeight
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.ads.banner.refresh.BannersCacheImpl
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.stats.models.BidType

import app.analytics.PlaybackEventCollector
import app.analytics.PeriodQueueTracker
import app.checks.Conditions
import app.core.MultiTargetCallback
import app.errors.InternalGAMError
import app.gam.DefaultShowAdCallback
import app.gam.InternalGamLoader
import app.gam.InternalGamPresenter
import app.gam.RequestRegistry
import app.gam.RequestTask
import app.gam.ShowAdCallback
import app.playback.MediaPlayerImpl
import app.playback.QueueUpdateTask
import app.source.PeriodId
import app.util2.Dispatcher
import app.util2.LinkUtils
import app.util2.ResultCallback
import app.worker.TaskRunnable

import yads.cl3
import yads.cl_2
import yads.cn1
import yads.co1
import yads.dj3
import yads.dn1
import yads.gl3
import yads.im1
import yads.l00
import yads.m51
import yads.nx0
import yads.pk0
import yads.qk0
import yads.um1
import yads.va0
import yads.vt1
import yads.zm1

/**
 * Runnable that performs one of several deferred tasks, selected by [kind],
 * on the up to three objects it was created with.
 */
class SwitchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {

    /**
     * Drops the adapter argument and stores context, config and callback in first, second and
     * third with kind 11, which is the order the Pangle initialization branch reads them in; the
     * adapter itself is not kept.
     */
    constructor(adapter: PangleAdapter, context: Context, config: PAGConfig, initializationCallback: NetworkInitializationCallback) : this(
        context,
        config,
        initializationCallback,
        11
    )


    /**
     * Performs exactly one branch per call and keeps nothing between calls, so running the same
     * instance again repeats the work with the same objects.
     */
    override fun run() {
        // Values 0 to 28 select a dedicated branch; any other value, negatives included, falls to
        // the else branch at the end.
        when (kind) {
            0 -> {
                // first is the receiver and is cast non-null, so a null first throws before any
                // call; second and third may be null and are passed on as they are.
                val listener = first as cl_2
                val ownAd = second as nx0?
                val winner = third as va0?
                listener.b(ownAd, winner)
            }

            1 -> {
                // Same shape as kind 0 with different types: a non-null receiver in first and
                // nullable arguments in second and third.
                val impressionEvent = first as cn1
                val ownAd = second as dn1?
                val winner = third as im1?
                impressionEvent.a(ownAd, winner)
            }

            2 -> {
                // Unlike the receiver-style branches, first is cast as nullable and handed to a
                // static method together with the other two, so a null first reaches that method
                // instead of failing here.
                val result = second as gl3?
                val callback = third as cl3?
                co1.a(first as co1?, result, callback)
            }

            3 -> {
                // Takes the same argument types as kind 0 but a different receiver type, so only
                // second and third are interchangeable between kinds 0 and 3.
                val listener = first as dj3
                val ownAd = second as nx0?
                val winner = third as va0?
                listener.b(ownAd, winner)
            }

            4 -> {
                val err = first as pk0
                // This local named kind shadows the class property only inside this branch; the
                // when subject has already been evaluated, so the shadowing cannot change which
                // branch runs.
                val kind = second as qk0?
                val e = third as Exception?
                err.a(kind, e)
            }

            5 -> {
                // Receiver-style like kind 0: first is cast non-null and called with the two
                // nullable objects.
                val ownAd = first as um1
                val ad = second as m51?
                val cause = third as zm1?
                ownAd.a(ad, cause)
            }

            6 -> {
                // Static call with a nullable first, a Context and a configuration object, the
                // same pattern that kinds 7 and 8 follow.
                val factory = second as Context?
                val messageId = third as l00?
                vt1.a(first as vt1?, factory, messageId)
            }

            7 -> {
                // Forwards plugin error details and a nullable string to a static method, with
                // first passed as a possibly null instance.
                val message = second as PluginErrorDetails?
                val e = third as String?
                L0.a(first as L0?, message, e)
            }

            8 -> {
                // Static call taking the library adapter configuration, whereas kind 9 takes the
                // full AppMetricaConfig.
                val factory = second as Context?
                val messageId = third as AppMetricaLibraryAdapterConfig?
                io.appmetrica.analytics.impl.b0_2.a(first as io.appmetrica.analytics.impl.b0_2?, factory, messageId)
            }

            9 -> {
                // Here first is cast non-null and used as the receiver, unlike kinds 6 to 8, which
                // pass it to a static method.
                val factory = second as Context?
                val messageId = third as AppMetricaConfig?
                (first as u1_2).b(factory, messageId)
            }

            // All three objects are passed nullable to the static BidMachine method, so this
            // branch itself never throws on null.
            10 -> BidMachine.b(first as BidTokenCallback?, second as Context?, third as AdPlacementConfig?)
            11 -> {
                val context = first as Context?
                val c = second as PAGConfig?
                val e = third as NetworkInitializationCallback?
                runCatching {
                    // Any exception thrown by PAGSdk.init is caught and discarded by runCatching,
                    // so a failure does not propagate to the thread executing this task.
                    PAGSdk.init(
                        /* p0 = */ context,
                        /* p1 = */ c,
                        /* p2 = */ io.bidmachine.ads.networks.pangle.a_2(e)
                    )
                }
            }

            12 -> {
                val strat = first as io.sentry.android.replay.screenshot.f
                val maskingHandler = second as io.sentry.android.replay.viewhierarchy.f
                // Masking is skipped when the flag read from the strategy is set or the bitmap has
                // already been recycled, because a recycled bitmap cannot be drawn into.
                val closed = (strat.m as AtomicBoolean).get()
                val bitmap = strat.j as Bitmap
                val options = strat.b as q6
                if (closed || bitmap.isRecycled) {
                    options.logger.g(
                        s5.DEBUG,
                        "PixelCopyStrategy is closed, skipping masking"
                    )
                    // Returning here also leaves the two flags updated at the end of this branch
                    // unchanged.
                    return
                }
                // Drawing goes through a canvas over the captured bitmap, so masking shapes drawn
                // by the handler are written directly into the screenshot pixels.
                val screenshotCanvas = Canvas(bitmap)
                // Reading the Lazy value builds the matrix on first access and reuses it
                // afterwards; the canvas then transforms everything drawn through it.
                screenshotCanvas.setMatrix((strat.h as Lazy<*>).value as Matrix)
                maskingHandler.a(
                    io.sentry.android.replay.capture.d(
                        strat,
                        ArrayList(),
                        screenshotCanvas
                    )
                )
                // The two AtomicBoolean flags are updated only after the bitmap has been handed
                // on, so an exception during the masking or the hand-off leaves them as they were.
                options.replayController
                (strat.a as ReplayIntegration).t(bitmap)
                (strat.k as AtomicBoolean).set(true)
                (strat.l as AtomicBoolean).set(false)
            }

            13 -> {
                val cacheDir = first as io.sentry.cache.f
                val cacheDir1 = cacheDir.a
                val scope = second as e7?
                val hub = third as f4_2?
                if (scope != null) {
                    io.sentry.cache.b_2.d(cacheDir1, scope, ".scope-cache", "trace.json")
                } else {
                    // third must be non-null whenever second is null, otherwise the !! throws.
                    val sdkVersion = hub!!.r
                    val trace = e7(
                        sdkVersion.a,
                        sdkVersion.b,
                        "default",
                        null
                    )
                    trace.j = "auto"
                    io.sentry.cache.b_2.d(cacheDir1, trace, ".scope-cache", "trace.json")
                }
            }

            14 -> {
                val factory = first as Context
                val url = second as String?
                val callback = third as ResultCallback?
                val result = LinkUtils.canOpen(factory, UrlParser.parse(url))
                // The result and callback are wrapped in another runnable with selector 11 and
                // posted through Dispatcher, so the callback is not invoked directly from this
                // branch.
                Dispatcher.post(androidx.media3.exoplayer.audio.g(11, callback, result))
            }
            15 -> {
                UnityAds.a(
                    /* p0 = */ first as IUnityAdsShowListener?,
                    /* p1 = */ second as String?,
                    /* p2 = */ third as Throwable?
                )
            }
            16 -> {
                val extra = second as String?
                val callback = third
                // third is passed on untyped, so this branch places no type constraint on it.
                val result = first as com.mbridge.msdk.config.dynamic.binddata.wrapper.c?
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.a(/* p0 = */ result, /* p1 = */ extra, /* p2 = */ callback)
            }

            17 -> {
                val callback = first as QueueUpdateTask
                @Suppress("UNCHECKED_CAST")
                val vastAds = second as ImmutableList.Builder<PeriodId>
                val sdkConfig = third as PeriodId?
                val factory: PlaybackEventCollector = callback.collector
                // build() takes a snapshot of the builder; later additions to the builder do not
                // reach the tracker.
                val queue = vastAds.build()
                val tracker: PeriodQueueTracker = factory.queueTracker
                val player = factory.player
                tracker.queue = ImmutableList.copyOf(queue)
                // With an empty queue, the head and reading periods keep their previous values.
                // Otherwise the head is element 0 and the reading period comes from third, which
                // must then be non-null. For example, with queue [p0, p1] and third p1, the head
                // becomes p0 and the reading period becomes p1.
                if (!queue.isEmpty()) {
                    tracker.headPeriod = queue[0]
                    tracker.readingPeriod = sdkConfig!!
                }
                // The current period is computed only when none is set yet, so an existing current
                // period survives queue updates.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.queue, tracker.headPeriod, tracker.period)
                }
                // Timelines are refreshed last so they see the new queue and periods; the player
                // must be a MediaPlayerImpl or the cast throws.
                tracker.updateTimelines((player as MediaPlayerImpl).currentTimeline())
            }

            18 -> {
                val factory = first as UserAgentProvider?
                val context = second as Context?
                val sharedPreferences = third as SharedPreferences?
                UserAgentProvider.a(
                    /* p0 = */ factory,
                    /* p1 = */ context,
                    /* p2 = */ sharedPreferences
                )
            }

            19 -> {
                val self = first as org.bidon.dtexchange.impl.d
                val adSpot = second as InneractiveAdSpot?
                val factory = third as org.bidon.dtexchange.impl.e
                // as? yields null when there is no spot or its controller is of another type; then
                // no view is bound and no holder is assigned, but the fill event below can still
                // be emitted.
                val controller = adSpot?.selectedUnitController as? InneractiveAdViewUnitController
                controller?.let {
                    // A null applicationContext also skips binding.
                    factory.a.applicationContext?.let { context2 ->
                        val adContainer = FrameLayout(context2)
                        // The events listener is attached before bindView, so it is already in
                        // place once the container is bound.
                        controller.setEventsListener(org.bidon.dtexchange.impl.b_2(self))
                        controller.bindView(adContainer)
                        self.d = AdViewHolder(adContainer)
                    }
                }
                // The fill event depends only on an ad being present, not on whether a view was
                // bound above.
                val ad = self.b.ad
                if (ad != null) {
                    self.a.emitEvent(AdEvent.Fill(ad))
                }
            }

            20 -> {
                val banner = first as BannerManager?
                val ad = second as Ad?
                val ad1 = third as AdValue?
                `BannerManager$showAd$1$1`.d(banner, ad, ad1)
            }

            21 -> {
                BannersCacheImpl.b(first as Function3<*, *, *, *>?, second as Pair<*, *>?, third as BannerView?)
            }

            22 -> {
                val self = first as org.bidon.unityads.impl.d
                val string = second as String?
                val bannerImpl = third as org.bidon.unityads.impl.c
                // Width and height are derived from the stored banner format through the bidon
                // size helpers, then wrapped in a UnityBannerSize.
                val width = getWidth(self.b)
                val height = getHeight(self.b)
                val size = UnityBannerSize(width, height)
                val bannerView = com.unity3d.services.banners.BannerView(self.a, string, size)
                // The view is stored on the impl and its listener is set before load() starts, so
                // both are in place when loading begins.
                bannerImpl.c = bannerView
                bannerView.setListener(org.bidon.unityads.impl.b_2(bannerImpl))
                bannerView.load()
            }

            23 -> {
                val self = first as org.bidon.vungle.impl.b_2
                val placementId = second as String
                val callback = third as org.bidon.vungle.impl.d
                // The when is exhaustive over the four formats with no else. Adaptive maps to
                // LEADERBOARD on tablets and BANNER otherwise; for example, an adaptive request on
                // a phone gets BANNER.
                val adSize = when (self.b) {
                    BannerFormat.MRec -> VungleAdSize.MREC
                    BannerFormat.LeaderBoard -> VungleAdSize.BANNER_LEADERBOARD
                    BannerFormat.Banner -> VungleAdSize.BANNER
                    BannerFormat.Adaptive -> {
                        if (DeviceInfo.isTablet()) {
                            VungleAdSize.BANNER_LEADERBOARD
                        } else {
                            VungleAdSize.BANNER
                        }
                    }
                }
                val bannerAd = BannerAd(self.a, placementId, adSize)
                // The ad is stored on the callback before its listener is attached and loading
                // starts.
                callback.c = bannerAd
                bannerAd.adListener = org.bidon.vungle.impl.c(callback, self)
                // RTB bids load with the stored payload. A null payload emits LoadFailed with
                // IncorrectAdUnit naming "payload" instead of loading, while other bid types load
                // without a payload.
                if (self.c.bidType == BidType.RTB) {
                    val payload = self.f
                    if (payload != null) {
                        bannerAd.load(payload)
                    } else {
                        callback.a.emitEvent(
                            AdEvent.LoadFailed(BidonError.IncorrectAdUnit(callback.b.demandId, "payload"))
                        )
                    }
                } else {
                    bannerAd.load()
                }
            }

            24 -> {
                val result = first as org.chromium.net.b_2
                val setFlags = second as SurfaceView
                val flags = third as TaskRunnable?
                val rootSurfaceControl = setFlags.rootSurfaceControl
                // When the view has no root surface control, nothing in this branch runs,
                // including the task in third.
                rootSurfaceControl?.let {
                    val surfaceSyncGroup = androidx.media3.ui.k_2.r()
                    result.c_3 = surfaceSyncGroup
                    // The result of add is checked through Conditions.ensure before the task in
                    // third runs.
                    Conditions.ensure(surfaceSyncGroup.add(rootSurfaceControl, com.google.common.util.concurrent.m_2()))
                    // third must be non-null once a root surface control exists, otherwise the !!
                    // throws.
                    flags!!.run()
                    androidx.media3.exoplayer.audio.a_2.v(rootSurfaceControl, androidx.media3.exoplayer.source.mediaparser.a_2.i())
                }
            }

            25 -> {
                val httpError = first as RequestRegistry
                val messageProvider = second as RequestTask
                val kClass = third as AdsFormat
                // The request task runs first; only afterwards is its placement entry removed from
                // the registry.
                messageProvider.run()
                val placementId = messageProvider.placementId
                // The map is read and modified while holding the registry's lock.
                synchronized(httpError.lock) {
                    val adFormatPlacementUuidMap = httpError.placementsByFormat
                    // If the format has no entry, the safe call makes this do nothing; removing an
                    // absent placement id also changes nothing.
                    val placementUuidCallbackMap = adFormatPlacementUuidMap[kClass] as MutableMap<String?, *>?
                    placementUuidCallbackMap?.remove(placementId)
                }
            }

            26 -> {
                val self = first as InternalGamLoader
                val ctx = second as Context?
                val callback = third as MultiTargetCallback
                runCatching {
                    // state is set to 2 before loading and stays at 2 if load throws.
                    self.state = 2
                    self.load(ctx, callback)
                }.onFailure { e ->
                    InternalGAMError.create("Exception loading InternalGAM object", e)
                    // On failure the multi-target callback is released, so the caller is not left
                    // waiting on it.
                    callback.release()
                }
            }
            27 -> {
                val self = first as InternalGamPresenter
                val activity = second as Activity?
                val showAdCallback = third as ShowAdCallback?
                runCatching {
                    // state is set to 4 before showing. The failure path requires showAdCallback
                    // to be a DefaultShowAdCallback; a null callback or one of another type throws
                    // inside onFailure.
                    self.state = 4
                    self.show(activity, showAdCallback)
                }.onFailure { e ->
                    val ex: InternalGAMError = InternalGAMError.create("Exception showing InternalGAM object", e)
                    (showAdCallback as DefaultShowAdCallback).onShowFailed(ex)
                }
            }

            28 -> {
                // All three objects are passed nullable to the static CampaignService method
                // unchanged.
                val ad2 = first as CampaignService?
                val dataStoreImpl = second as String?
                val worker = third as TaskRunnable?
                CampaignService.a(ad2, dataStoreImpl, worker)
            }

            else -> {
                // Any kind outside 0 to 28 ends up here, so a wrong selector silently runs the
                // Verve banner call and then typically fails on its casts.
                VerveBannerAdapter.b(first as HyBidAdView?, second as String?, third as VerveBannerAdListener?)
            }
        }
    }

}
