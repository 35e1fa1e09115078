/*
 * Adapter that lets one class act as many callback interfaces from several libraries. Each
 * override casts target to the type its interface expects and forwards the call and its arguments
 * to a method on that type. Where one interface has several possible targets, kind selects the
 * cast, and the else branch takes every kind not matched. The target and kind given to the
 * constructor must therefore match the interface the instance is registered as, or the first
 * callback fails with ClassCastException.
 */
package com.google.android.exoplayer2.trackselection

import android.graphics.Canvas
import android.view.Display
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.adapters.yandex.YandexAdapter
import com.renlarix.sdk.AdController
import com.renlarix.sdk.AdLifecycleEvent
import com.renlarix.sdk.AdLifecycleEventListener
import com.renlarix.sdk.ExtendedAdType
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.internal.Callback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.my.target.a9_2
import com.my.target.ads.BaseInterstitialAd
import com.my.target.bd_2
import com.my.target.core.ui.views.nativeslider.CardRecyclerLayoutManager
import com.my.target.md_2
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.NativeAppwallAd
import com.my.target.nativeads.NativeBannerAd
import com.my.target.nativeads.views.PromoCardRecyclerView
import com.my.target.p_2
import com.my.target.s_2
import com.my.target.x
import com.my.tracker.obfuscated.b3_2
import com.my.tracker.obfuscated.e0_2
import com.my.tracker.obfuscated.i0_2
import com.my.tracker.obfuscated.l2_2
import com.my.tracker.obfuscated.m0_2
import com.my.tracker.obfuscated.n0_2
import com.my.tracker.obfuscated.q2_2
import com.my.tracker.obfuscated.z2_2
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.pubmatic.sdk.common.utility.POBTimeoutHandler
import com.yandex.mobile.ads.common.InitializationListener
import app.functional.ValueConsumer

/**
 * Single callback type that forwards each interface call to [target]; [kind] picks the branch
 * where one interface serves several targets.
 */
public class c(public val target: Any, public val kind: Int) :
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    ValueConsumer<TriggeredInAppMessage>,
    SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>,
    AppLovinSdk.SdkInitializationListener,
    InitializationListener,
    AdLifecycleEventListener,
    Callback<String>,
    ActivityResultCallback<ActivityResult>,
    p_2.b_2<x>,
    CardRecyclerLayoutManager.a_2,
    OnCompleteListener<Any?>,
    z2_2<q2_2, Boolean, b3_2>,
    SkuDetailsResponseListener,
    e0_2.c,
    POBTimeoutHandler.POBTimeoutHandlerListener {

    /**
     * Kinds 20, 21 and 22 cast target and model to their own pair of types; any other kind takes
     * the NativeBannerAd path, which also needs a bd_2 model.
     */
    override fun a(model: x, result: s_2) {
        when (kind) {
            20 -> (target as BaseInterstitialAd).a(model as a9_2, result)
            21 -> (target as NativeAd).a(model as bd_2, result)
            22 -> (target as NativeAppwallAd).a(model as md_2, result)
            else -> (target as NativeBannerAd).a(model as bd_2, result)
        }
    }

    /**
     * When the g field of the FirebaseInAppMessaging target is null, the triggered message is
     * dropped with no callback.
     */
    override fun accept(message: TriggeredInAppMessage) {
        val inAppMessaging = target as FirebaseInAppMessaging
        val display = inAppMessaging.g
        if (display != null) {
            // The display callback comes from b, built from the same in-app message and the event
            // that triggered it.
            display.displayMessage(
                message.inAppMessage,
                inAppMessaging.b.generateDisplayCallback(message.inAppMessage, message.triggeringEvent)
            )
        }
    }

    /**
     * Kind 15 sends the string to the interstitial target and 16 to the omni target; every other
     * kind goes to RenlaRixRewardedAd.d.
     */
    override fun call(value: String) {
        when (kind) {
            15 -> RenlaRixInterstitialAd.e(target as RenlaRixInterstitialAd, value)
            16 -> RenlaRixOmniAd.i(target as RenlaRixOmniAd, value)
            else -> RenlaRixRewardedAd.d(target as RenlaRixRewardedAd, value)
        }
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // The definition goes unchanged to the factory's static a, together with the factory
        // itself.
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Kind 5 receives the Crashlytics native component; any other kind treats the provided value
     * as the remote config interop.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            5 -> {
                val proxy = target as CrashlyticsNativeComponentDeferredProxy
                // The log line is written before provider.get, so it appears even if casting the
                // provided value then fails.
                Logger.getLogger().d("Crashlytics native component now available.")
                proxy.b.set(provider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                // The target listener is registered as a rollouts subscriber under the firebase
                // namespace, and only then is the message logged.
                val listener = target as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", listener)
                Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber")
            }
        }
    }

    /**
     * Kind 18 handles MraidActivity and every other kind VastActivity; both end by calling a on
     * the activity's store installer, whatever the result code.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            18 -> {
                val activity = target as MraidActivity
                // A null h_3 throws UninitializedPropertyAccessException with the usual lateinit
                // message, so a is never reached.
                val storeInstaller = activity.h_3
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property storeInstallerImpl has not been initialized"
                    )
                result.resultCode
                storeInstaller.a()
            }
            else -> {
                val activity = target as VastActivity
                val companion = VastActivity.f
                // Only the VastActivity path logs the result code and data, both under the
                // VastActivity tag.
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + result.resultCode)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + result.data)
                // As for kind 18, a null e raises UninitializedPropertyAccessException instead of
                // calling a.
                val storeInstaller = activity.e
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property storeInstallerImpl has not been initialized"
                    )
                result.resultCode
                storeInstaller.a()
            }
        }
    }

    @Throws(Throwable::class)
    override fun onAdLifecycleEvent(event: AdLifecycleEvent, type: ExtendedAdType, map: Map<String, Any?>?) {
        (target as AdController).onAdLifecycleEvent(event, type, map)
    }

    override fun onComplete(task: Task<Any?>) {
        i0_2.b_2.b(target as i0_2.c, task)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        // A null display is forwarded unchanged.
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    override fun onInitializationCompleted() {
        YandexAdapter.e(target as YandexAdapter)
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        AppLovinAdapter.g(target as AppLovinAdapter, configuration)
    }

    override fun onSkuDetailsResponse(result: BillingResult, list: MutableList<SkuDetails>?) {
        // A null SKU list is forwarded unchanged, alongside the billing result.
        m0_2.a(target as m0_2, result, list)
    }

    override fun onTimeout() {
        POBCTAOverlayHandler.c(target as POBCTAOverlayHandler)
    }

    /**
     * The view and arguments are ignored; the command reports whatever b returns on the
     * BottomSheetDragHandleView target.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val dragHandle = target as BottomSheetDragHandleView
        val staticValue = BottomSheetDragHandleView.k
        return dragHandle.b()
    }

    /**
     * Kind 3 draws through MaskableFrameLayout.a; every other kind draws the same canvas through
     * NavigationView.b.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            3 -> MaskableFrameLayout.a(target as MaskableFrameLayout, canvas)
            else -> NavigationView.b(target as NavigationView, canvas)
        }
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // Only kind 8 reads the incoming task; any kind other than 7 and 8 returns target's own
        // task result, cast to FirebaseRemoteConfigInfo.
        return when (kind) {
            7 -> {
                (target as Runnable).run()
                // Kind 7 runs the Runnable target first, then returns an already completed task
                // holding null.
                Tasks.forResult<Any?>(null)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as SuccessContinuation<Any?, Any?>
                // A successful task's result goes to the target continuation. A failed task gives
                // a failed task with the same exception. A task that is neither, such as a
                // cancelled one, gives a cancelled task.
                if (task.isSuccessful) continuation.then(task.result)
                else if (task.exception != null) Tasks.forException<Any?>(task.exception!!)
                else Tasks.forCanceled<Any?>()
            }
            else -> (target as Task<*>).result as FirebaseRemoteConfigInfo
        }
    }

    override fun a() {
        // The target must be the PromoCardRecyclerView itself, which is passed to its static a.
        PromoCardRecyclerView.a(target as PromoCardRecyclerView)
    }

    override fun a(source: q2_2, flag: Boolean, payload: b3_2) {
        (target as l2_2).b(source, flag, payload)
    }

    override fun a(list: List<*>?) {
        (target as n0_2).b(list)
    }

    /**
     * The fetched container is ignored; the returned task is already complete and holds the
     * FetchResponse given as target.
     */
    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
        val response = target as ConfigFetchHandler.FetchResponse
        return Tasks.forResult(response)
    }
}
