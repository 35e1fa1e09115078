/*
 * Couples an MRAID ad view to its JavaScript bridge. The second constructor builds a main-thread
 * scope, a JavaScript executor, a visibility tracker and a shared UI-config flow. internalInit
 * then pushes the initial supports, state, placement and view state into the page. It also starts
 * collectors on the tracker's flows that run for the life of the scope. execute runs a keyed
 * request on the dispatcher taken from the scope field.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import be.c as VisibilityTracker
import com.appodeal.ads.h1_2
import com.appodeal.ads.j1_2
import com.appodeal.ads.r3_2
import com.moloco.sdk.internal.publisher.z_2 as WebViewJsExecutor
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2 as MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.b0_2 as MraidViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2 as MraidUiConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x as MraidCloseStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e as TemplateRenderView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.b_2 as TemplateEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2 as LaunchCollector
import jf.h as DispatcherProvider
import mf.d
import mf.l_2
import yg.a_2 as AdScope
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Each constructor fills the shared fields with its own set of collaborators.
class MraidBridgeController {
    @JvmField val context: Context
    @JvmField val renderer: Any
    @JvmField val eventHandlers: Any
    @JvmField val scope: Any
    @JvmField val bridge: Any
    @JvmField val delegate: Any
    /**
     * Mutable because internalInit overwrites it; the first constructor stores a lazy here, while
     * internalInit reads it as an MraidState.
     */
    @JvmField var state: Serializable
    @JvmField val mraidHelper: Any
    @JvmField val pendingRequests: Any
    @JvmField val uiConfig: Any

    constructor(context: Context, file: File, dispatchers: DispatcherProvider, dependency: xf.b_2) {
        renderer = file
        eventHandlers = d.h
        scope = dispatchers
        bridge = dependency
        this.context = context.applicationContext
        // The same lazy scope is stored in delegate and forced at once by the launch below, so the
        // coroutine starts during construction.
        val scopeLazy = lazy(l_2(this, 1) as () -> CoroutineScope)
        delegate = scopeLazy
        state = lazy(l_2(this, 0) as () -> Any?) as Serializable
        mraidHelper = Any()
        pendingRequests = LinkedHashMap<Any?, Any?>()
        uiConfig = scopeLazy.value.launch(
            dispatchers.a(),
            block = j1_2(this, null, 26) as suspend CoroutineScope.() -> Unit,
        )
    }

    /**
     * Needs bridge, mraidHelper and scope to hold a WebViewJsExecutor, VisibilityTracker and
     * AdScope, as the second constructor sets them. Any other values throw ClassCastException.
     */
    fun internalInit() {
        state = MraidState.Default
        val jsBridge = bridge as WebViewJsExecutor
        // Initialize window.mraidbridge object.
        jsBridge.b("mraidbridge.setSupports(false,false,false,false,true)")
        val currentState = state as MraidState
        // JSONObject.quote adds surrounding quotes and escapes, so the script gets a valid
        // JavaScript string literal.
        jsBridge.b("mraidbridge.setState(" + JSONObject.quote(currentState.b) + ")")
        jsBridge.b("mraidbridge.setPlacementType(" + JSONObject.quote("interstitial") + ")")

        val mraidHelperInstance = mraidHelper as VisibilityTracker
        // Sends the tracker's current view state immediately, so the page has a value before the
        // collectors below see any later changes.
        val mraidViewState = ((mraidHelperInstance.j as MutableStateFlow<*>).value as MraidViewState).a
        jsBridge.f(mraidViewState)

        val adScope = scope as AdScope
        // Both collectors keep running in adScope after this method returns; they stop only when
        // that scope is cancelled.
        LaunchCollector(mraidHelperInstance.g_3 as MutableStateFlow<*>, r3_2(this, null, 5), 2).launchIn(adScope)
        LaunchCollector(mraidHelperInstance.j as MutableStateFlow<*>, h1_2(this, null, 21), 2).launchIn(adScope)
    }

    /**
     * The dispatcher comes from scope, so this only works when scope holds a DispatcherProvider,
     * as set by the first constructor.
     */
    suspend fun execute(key: String, callback: fj.d): Result<Any?> =
        withContext(
            (scope as DispatcherProvider).a(),
            lj.e(this, key, callback, null, 3) as suspend CoroutineScope.() -> Result<Any?>,
        )

    constructor(context: Context, renderer: TemplateRenderView, eventHandlers: TemplateEventHandler) {
        this.context = context
        this.renderer = renderer
        this.eventHandlers = eventHandlers
        // A scope bound to the main dispatcher, because WebView calls must run on the UI thread.
        val mainScope = CoroutineScope(Dispatchers.Main)
        scope = mainScope
        bridge = WebViewJsExecutor(renderer, 3)
        delegate = b_2(context, this)
        state = MraidState.Default
        mraidHelper = VisibilityTracker(renderer, context, mainScope as AdScope)
        pendingRequests = MutableStateFlow(MraidUiConfig(true, MraidCloseStyle.None))
        // uiConfig and pendingRequests point to the same flow, so a write through either one is
        // seen through both.
        uiConfig = pendingRequests
    }
}
