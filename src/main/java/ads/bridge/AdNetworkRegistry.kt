/*
 * Registers ad network builders, parses server settings, stores sessions and forwards callbacks
 * from several SDKs, all from one class that takes many roles. Each constructor stores one object
 * in target together with a kind number. The methods cast target to whatever type they need, so a
 * method called on an instance built for another role fails with a ClassCastException. The network
 * lookups share one list of entries held in a MutableStateFlow on the adapter's extra field. The
 * registering constructor fills that list; getAvailableNetworks, getAdNetworkForType and
 * a(networkName) only read it.
 */
package ads.bridge

import ads.adapter.AdAdapter
import adtype.AdTypeKeys
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import com.amazon.device.ads.DTBAdSize
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appodeal.ads.AdNetwork
import com.appodeal.ads.AdNetworkBuilder
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.adapters.ironsource.IronSourceNetwork
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.jsonArray
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.ext.toMap
import com.appodeal.ads.f3_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.service.InAppPurchaseValidationResult
import com.appodeal.ads.service.ServiceError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.utils.Log
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import crash.CrashGuard
import dispatch.ContentDispatcher
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import network.DeliveryCallback
import network.DeliveryTask
import network.HandlerExecutor
import network.QueuedRequest
import network.RequestResult
import network.ResponseDispatcher
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reader.TextStreamReader
import state.DefaultState
import validation.ValidationSession

// One object serves several roles; [kind] tells which role [target] belongs to.
class AdNetworkRegistry(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : ResponseDispatcher, ContentDispatcher, com.appodeal.ads.adapters.iab.utils.b_2, InitListener,
    LevelPlayInitListener, MyTargetView.MyTargetViewListener, com.appodeal.ads.initializing.e,
    AppsFlyerInAppPurchaseValidatorListener, OnSuccessListener<Any?>, AdViewParentApi, InstallReferrerStateListener {

    /**
     * Builds a builder for every value of g and publishes the results into the adapter's state
     * flow. The kind is 19 and the adapter itself becomes target, so the lookup methods can reach
     * its extra flow later.
     */
    constructor(adapter: AdAdapter, reflectionUtils: com.appodeal.ads.utils.reflection.a_2) : this(adapter, 19) {
        // A value of g is dropped from the list when its builder class cannot be loaded or
        // created.
        val builders = com.appodeal.ads.initializing.g.values().mapNotNull { net ->
            val className = net.c + "\$builder"
            // Class.forName is called with initialize set to false, so no static initializer runs
            // while the class is looked up; newInstance needs a public no-argument constructor.
            val builder = runCatching {
                Class.forName(className, false, com.appodeal.ads.utils.reflection.a_2::class.java.classLoader)
                    .newInstance()
            }.onFailure {
                // The failure is only logged; that network is then missing from the list, and
                // lookups for it return null.
                logInternal("AdNetworkRegistry", "Error while creating instance for $net", it)
            }.getOrNull() as AdNetworkBuilder?
            builder?.let { net to it }
        }

        @Suppress("UNCHECKED_CAST")
        val handler = adapter.extra as MutableStateFlow<List<com.appodeal.ads.initializing.c>>
        // The flow gets one new value holding the whole list, so collectors see every entry
        // together rather than one emission per network. Each entry also receives the adapter's
        // target, cast to j_2.
        handler.value = builders.map { (net, builder) ->
            com.appodeal.ads.initializing.c(net, builder, adapter.target as com.appodeal.ads.utils.session.j_2)
        }

        // Only builders that were created reach this log.
        builders.forEach { (net, _) ->
            logInternal(
                "AdNetworkRegistry",
                "Builder for $net created successfully"
            )
        }
    }

    /**
     * Kind 25; saveSessions writes through this storage.
     */
    constructor(storage: com.appodeal.ads.storage.m_2) : this(storage, 25)

    /**
     * Only the context is kept as target; the consent manager argument is not stored.
     */
    constructor(consentManager: ConsentManager, context: com.appodeal.ads.context.g) : this(context, 21)

    /**
     * Keeps only the settings object, or an empty one when the key is missing.
     * removeDisabledNetworks and isTypeDisabled then read an empty config and remove or disable
     * nothing.
     */
    constructor(config: JSONObject) : this(config.optJSONObject("settings") ?: JSONObject(), 22)

    /**
     * Kind 1 wraps the handler in the Executor that deliverResponse casts target to, so delivery
     * runs through that handler.
     */
    constructor(handler: Handler) : this(HandlerExecutor(handler), 1)

    /**
     * The hints argument is not stored; only the client is kept, for
     * onInstallReferrerSetupFinished.
     */
    constructor(installReferrerClient: InstallReferrerClient, hints: io.sentry.hints.j_2) :
        this(installReferrerClient, 29)

    // The initial target depends on the kind; kind 11 starts without one.
    constructor(kind: Int) : this(
        when (kind) {
            // Kind 6 also gives an Executor target that deliverResponse can use, but it runs tasks
            // on one background thread.
            6 -> Executors.newSingleThreadExecutor()
            11 -> null
            20 -> f3_2.a
            24 -> MutableStateFlow(emptySet<Any>())
            else -> DefaultState()
        },
        kind
    )

    /**
     * Only the UUID becomes target; version, data and uuids are discarded.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray, uuids: Array<UUID>) : this(uuid, 5)

    /**
     * The stream is decoded as UTF-8 text.
     */
    constructor(inputStream: InputStream) : this(TextStreamReader(inputStream, Charsets.UTF_8), 9)

    /**
     * Resolves the name through j_2.e and returns null when it does not resolve. Otherwise it
     * returns the current value of f from the first entry whose a matches, without checking ad
     * type support.
     */
    override fun a(networkName: String): AdNetwork? {
        val net = io.sentry.hints.j_2.e(networkName) ?: return null
        @Suppress("UNCHECKED_CAST")
        val entries = ((target as AdAdapter).extra as MutableStateFlow<List<com.appodeal.ads.initializing.c>>).value
        // When no entry matches, the result is null and is still logged.
        val network = entries.firstOrNull { it.a == net }?.f?.value
        logInternal("AdNetworkRegistry", "getAdNetwork($networkName) --> $network")
        return network
    }

    /**
     * Loads one Amazon bid per instance and caches it in target. An instance built for this must
     * start with a null or Pair target.
     */
    suspend fun fetchAmazonBid(
        adSize: DTBAdSize,
        timeoutMillis: Long
    ): Pair<*, *>? {
        // A result that is not null is reused. A timeout stores null, so the next call tries again
        // rather than returning a cached miss.
        val cached = target as Pair<*, *>?
        if (cached != null) {
            logInternal("AmazonAdLoader", "all load calls except the first one are ignored")
            return cached
        }

        // The loader block receives the ad size; a null continuation and 0 are passed to its
        // constructor.
        @Suppress("UNCHECKED_CAST")
        val loadBid = com.appodeal.ads.adapters.applovin_max.mediation.amazon.d(adSize, null, 0)
            as suspend CoroutineScope.() -> Pair<*, *>?
        return withTimeoutOrNull(timeoutMillis, loadBid).also { target = it }
    }

    /**
     * Suspends until the consent manager reports through the callback that wraps this
     * continuation. Because the coroutine is cancellable, cancelling the caller ends the wait even
     * if the callback never fires.
     */
    suspend fun requestConsentInfo(appKey: String, trackingAuthorizationInfo: Boolean, s: String?, recoveryCallback: String?): Result<Unit?> {
        return suspendCancellableCoroutine { continuation ->
            val updateRequestParams = ConsentUpdateRequestParametersAsync(
                appKey,
                trackingAuthorizationInfo,
                s,
                recoveryCallback,
                com.appodeal.ads.regulator.usecases.c(
                    this@AdNetworkRegistry,
                    null,
                    0
                )
            )
            // The continuation is cast to Any? so that the shared callback class, built with mode
            // 3, can resume it.
            ConsentManager.requestConsentInfoUpdate(
                updateRequestParams,
                com.appodeal.ads.adapters.applovin_max.mediation.amazon.ContinuationCallback(continuation as CancellableContinuation<Any?>, 3)
            )
        }
    }

    /**
     * Turns the configuration result from f3_2.c into a services config. A failure from c is
     * passed on with its own exception.
     */
    suspend fun fetchServiceConfig(): Result<com.appodeal.ads.networking.i_2> {
        val configResult = (target as f3_2).c()
        if (configResult.isFailure) return Result.failure(configResult.exceptionOrNull()!!)

        return runCatching {
            // A successful result that is null or has no services object makes requireNotNull
            // throw IllegalArgumentException. runCatching turns that, or any error in
            // parseServices, into a failed Result.
            val servicesConfig = configResult.getOrThrow()?.optJSONObject("services")
            parseServices(requireNotNull(servicesConfig))
        }
    }

    /**
     * With a null type, every registered entry is returned. With a type, an entry is kept only if
     * the list in its e flow, minus the items in d, contains that type.
     */
    fun getAvailableNetworks(type: AdType?): Set<com.appodeal.ads.initializing.d> {
        @Suppress("UNCHECKED_CAST")
        val entries = ((target as AdAdapter).extra as MutableStateFlow<List<com.appodeal.ads.initializing.c>>).value
        val available = entries.filter { entry ->
            type?.let { (entry.e.value as List<*>).minus(entry.d).contains(it) } ?: true
        }
        // Each entry becomes a triple of name, adapter version and SDK version. Collecting into a
        // set merges entries whose triples are equal.
        return available.map {
            com.appodeal.ads.initializing.d(it.f.value.name, it.f.value.adapterVersion, it.f.value.version)
        }.toSet().also {
            logInternal("AdNetworkRegistry", "All available networks for $type --> $it")
        }
    }

    /**
     * Kind 13 rebuilds the parameters of type a_2; any other kind rebuilds parameters of type c.
     */
    override fun sendToHandler(message: String, messenger: androidx.fragment.app.h) {
        // The current parameters are copied with the received value in place of their own.
        when (kind) {
            13 -> {
                val current = target as com.appodeal.ads.adapters.iab.mraid.unified.a_2
                // The message takes the fourth position; the other eleven fields are copied as
                // they are.
                val params = com.appodeal.ads.adapters.iab.mraid.unified.a_2(
                    current.b, current.c, current.d, message, current.f, current.g, current.h,
                    current.i, current.j, current.k, current.l, current.m
                )
                val handler = (messenger.c as com.appodeal.ads.adapters.iab.unified.j_2).f
                // Message code 1 carries the new parameters to the handler held by the messenger's
                // c.
                handler.sendMessage(handler.obtainMessage(1, params))
            }

            else -> {
                val current = target as com.appodeal.ads.adapters.iab.vast.unified.c
                // Here the message replaces the second field, and fields f and g trade places
                // compared with their names' order.
                val params = com.appodeal.ads.adapters.iab.vast.unified.c(
                    current.b, message, current.d, current.e, current.g, current.f, current.h
                )
                val handler = (messenger.c as com.appodeal.ads.adapters.iab.unified.j_2).f
                handler.sendMessage(handler.obtainMessage(1, params))
            }
        }
    }

    /**
     * Removes, in place, every network whose status or name appears in the disable_networks list
     * for this ad type. For example, with {"disable_networks":{"banner":["x"]}}, a banner network
     * {"status":"x"} is removed.
     */
    fun removeDisabledNetworks(networks: ArrayList<JSONObject>, type: AdType) {
        try {
            val disableNetworks = (target as JSONObject).optJSONObject("disable_networks")
            // A missing object or a missing type key both give an empty array, so the list stays
            // untouched.
            val disable = (disableNetworks?.optJSONArray(AdTypeKeys.keyOf(type)) ?: JSONArray())
            if (disable.length() == 0) return

            // Names go into a hash set, so each network is checked with one lookup instead of a
            // scan of the array.
            val disabledNetworkNames = HashSet<String>(disable.length())
            repeat(disable.length()) {
                disabledNetworkNames.add(disable.getString(it))
            }

            val iterator = networks.iterator()
            while (iterator.hasNext()) {
                val network = iterator.next()
                val status = network.optString("status", null)
                val name = network.optString("name", null)
                // Null or empty status and name strings never match, even if the disabled list
                // contains an empty string.
                val isDisabled = status != null && status.isNotEmpty() && disabledNetworkNames.contains(status) ||
                        name != null && name.isNotEmpty() && disabledNetworkNames.contains(name)

                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is walked.
                if (isDisabled) iterator.remove()
            }
        } catch (e: Exception) {
            // Any error is only logged; networks removed before it stay removed.
            Log.log(e)
        }
    }

    /**
     * Serializes the sessions and stores the array as a string under sessions_array in the Default
     * preferences.
     */
    fun saveSessions(sessions: List<com.appodeal.ads.utils.session.b_2>) {
        val sessionsJson = jsonArray(androidx.work.impl.utils.e(sessions, this))
        logInternal("SessionStorageInteractor", "Sessions list saved: $sessionsJson")
        val storage = target as com.appodeal.ads.storage.m_2
        // apply writes asynchronously, so a read right after this call may still see the old value
        // in storage but not in memory.
        storage.a.b(com.appodeal.ads.storage.c.Default).edit()
            .putString("sessions_array", sessionsJson.toString()).apply()
    }

    fun isTypeDisabled(adType: AdType): Boolean {
        val disabledNetworks = (target as JSONObject).optJSONArray("disable_type")
        // Matches on the quoted key inside the array's JSON text. For example, ["banner"] disables
        // banner, but ["banner_x"] does not, because the closing quote must follow. A missing
        // array gives false.
        return disabledNetworks?.let { it.toString().contains("\"${AdTypeKeys.keyOf(adType)}\"") } == true
    }

    /**
     * Works like a(networkName) but also requires the entry to support adType, using e minus d. A
     * known network that lacks the type yields null.
     */
    fun getAdNetworkForType(adType: AdType, networkName: String): AdNetwork? {
        val net = io.sentry.hints.j_2.e(networkName) ?: return null
        @Suppress("UNCHECKED_CAST")
        val entries = ((target as AdAdapter).extra as MutableStateFlow<List<com.appodeal.ads.initializing.c>>).value
        val network = entries.firstOrNull { it.a == net }?.let {
            if ((it.e.value as List<*>).minus(it.d).contains(adType)) it.f.value else null
        }
        logInternal("AdNetworkRegistry", "getAdNetwork($networkName, $adType) --> $network")
        return network
    }

    override fun deliverResponse(
        request: QueuedRequest,
        response: RequestResult,
        runnable: DeliveryCallback
    ) {
        // The request is marked delivered before the task is handed off, so the state is set even
        // before the executor runs it.
        request.markDelivered()
        request.addMarker("post-response")
        (target as Executor).execute(DeliveryTask(request, response, runnable))
    }

    override fun onClick(
        mrecView: MyTargetView,
    ) {
        (target as UnifiedMrecCallback).onAdClicked()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Passes the change straight to the wrapped Facebook AdView through its static access
        // method.
        AdView.`access$001`(target as AdView, newConfig)
    }

    /**
     * On failure, c is cleared along with b, and the initializer's runnable is posted to the main
     * thread.
     */
    override fun onInitFailed(error: LevelPlayInitError) {
        logInternal("LevelPlayInitializer", "onInitFailed. Message: ${error.errorMessage}, code: ${error.errorCode}")
        val initializer = target as com.appodeal.ads.adapters.level_play.c
        // Both flags are set before posting, so the posted runnable on the main thread reads the
        // final values.
        initializer.c.set(false)
        initializer.b.set(false)
        Handler(Looper.getMainLooper()).post(com.appodeal.ads.adapters.iab.unified.a_2(initializer, 2))
    }

    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        logInternal("LevelPlayInitializer", "onInitSuccess")
        val initializer = target as com.appodeal.ads.adapters.level_play.c
        // Success differs from failure only in setting c to true; b is cleared either way.
        initializer.c.set(true)
        initializer.b.set(false)
        Handler(Looper.getMainLooper()).post(com.appodeal.ads.adapters.iab.unified.a_2(initializer, 2))
    }

    /**
     * Reads the install referrer once the client connects and records in the Facebook app event
     * preferences that the check has run.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val installReferrerClient = target as InstallReferrerClient
        // Objects already reported as crashing are not called again.
        if (CrashGuard.crashingObjects.contains(this)) return

        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    try {
                        // A RemoteException ends the connection and returns early, so
                        // is_referrer_updated stays unset in that case.
                        response = installReferrerClient.installReferrer
                    } catch (e: RemoteException) {
                        try {
                            installReferrerClient.endConnection()
                        } catch (ignored: Exception) {
                        }
                        return
                    }

                    val referrerUrl = response.installReferrer

                    // Only referrers containing fb or facebook are stored; other referrers are
                    // read but not saved.
                    if (referrerUrl != null
                        && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))
                    ) {
                        com.facebook.appevents.m_2.c_3
                        com.facebook.l_2.a().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit().putString("install_referrer", referrerUrl).apply()
                    }

                    // The flag is set for OK and FEATURE_NOT_SUPPORTED only; other response codes
                    // leave it unchanged.
                    com.facebook.l_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    com.facebook.l_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).edit().putBoolean("is_referrer_updated", true).apply()
                }
            }

            try {
                // The connection is closed after every handled response code, and errors from
                // closing are ignored.
                installReferrerClient.endConnection()
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            // Any other throwable is reported to CrashGuard. After that, the check at the top
            // makes later calls on this object return at once.
            CrashGuard.handleThrowable(this, t)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    override fun onLoad(mrecView: MyTargetView) {
        val callback = target as UnifiedMrecCallback
        callback.onAdLoaded(mrecView)
    }

    override fun onNoAd(
        iAdLoadingError: IAdLoadingError,
        mrecView: MyTargetView
    ) {
        // The error's message and code are printed first; the failure callback then gets null
        // instead of an error object.
        val callback: UnifiedAdCallback = target as UnifiedMrecCallback
        callback.printError(iAdLoadingError.message, iAdLoadingError.code)
        callback.onAdLoadFailed(null)
    }

    override fun onShow(mrecView: MyTargetView) {}

    override fun onSuccess(result: Any?) {
        val adIdListener = target as com.appodeal.advertising.g
        // The result must be an AppSetIdInfo, or the cast throws before the listener is called.
        val info = result as AppSetIdInfo
        adIdListener.a(info)
    }

    /**
     * getAndSet(false) lets only the first of several success or failure callbacks resume the
     * continuation; resuming twice would throw. The revenue tracking flag on the nested session is
     * cleared every time.
     */
    override fun onValidateInApp() {
        val inAppService = target as ValidationSession
        val hasTriggered = inAppService.active as AtomicBoolean

        if (hasTriggered.getAndSet(false)) {
            @Suppress("UNCHECKED_CAST")
            val continuation = inAppService.continuation as CancellableContinuation<InAppPurchaseValidationResult>
            continuation.resumeWith(Result.success(InAppPurchaseValidationResult.Success("trackInApp")))
        }

        // The outer session's extra holds another session, and that session's extra holds the
        // Boolean flow.
        val targetObject = inAppService.extra as ValidationSession
        @Suppress("UNCHECKED_CAST")
        val trackAdRevenue = targetObject.extra as MutableStateFlow<Boolean>
        trackAdRevenue.value = false
    }

    /**
     * Mirrors onValidateInApp, but resumes with a failure wrapping the error text, which may be
     * null.
     */
    override fun onValidateInAppFailure(error: String?) {
        val inAppService = target as ValidationSession
        val hasTriggered = inAppService.active as AtomicBoolean

        if (hasTriggered.getAndSet(false)) {
            @Suppress("UNCHECKED_CAST")
            val continuation = inAppService.continuation as CancellableContinuation<InAppPurchaseValidationResult>
            continuation.resumeWith(
                Result.success(
                    InAppPurchaseValidationResult.Failure(ServiceError.Appsflyer.PurchaseValidationError(error))
                )
            )
        }

        val targetObject = inAppService.extra as ValidationSession
        @Suppress("UNCHECKED_CAST")
        val trackAdRevenue = targetObject.extra as MutableStateFlow<Boolean>
        trackAdRevenue.value = false
    }

    override fun onInitSuccess() {
        // The shared flag is set before the listener is told, so code run by the listener already
        // sees it.
        IronSourceNetwork.b().set(true)
        val handler = (target as AdNetworkInitializationListener)
        handler.onInitializationFinished()
    }

    override fun onInitFailed(error: IronSourceError) {
        IronSourceNetwork.b().set(false)
        val handler = (target as AdNetworkInitializationListener)
        // The IronSource error code is turned into the listener's error type before it is
        // reported.
        handler.onInitializationFailed(IronSourceNetwork.mapError(error.errorCode))
    }

    override fun a() {}

    override fun b() {}

    /**
     * target must be a function taking this response; the response is passed to it unchanged.
     */
    override fun a(response: com.appodeal.ads.adapters.iab.utils.a_2) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (com.appodeal.ads.adapters.iab.utils.a_2) -> Unit
        callback(response)
    }

    companion object {
        /**
         * Builds the services config. A service whose object is missing becomes null. Missing
         * string keys read as "" unless a default is given, and a missing tmax falls back to
         * 15000.
         */
        @JvmStatic
        fun parseServices(services: JSONObject): com.appodeal.ads.networking.i_2 {
            // Besides the usual defaults, tracking_mode defaults to legacy. A missing
            // conversion_keys array is passed through asList.
            val appsflyer = services.optJSONObject("appsflyer")?.let {
                com.appodeal.ads.networking.e(
                    it.optString("dev_key"),
                    it.optString("app_id"),
                    it.optString("ad_id"),
                    it.optJSONArray("conversion_keys").asList<String>(),
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false),
                    it.optBoolean("internal_event_tracking", false),
                    it.optString("tracking_mode", "legacy"),
                    it.optLong("tmax", 15000),
                    it.optString("mode")
                )
            }

            val adjust = services.optJSONObject("adjust")?.let {
                com.appodeal.ads.networking.d(
                    it.optString("app_token"),
                    it.optString("environment"),
                    it.optJSONObject("events").toMap<String>(),
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false),
                    it.optLong("tmax", 15000),
                    it.optString("mode")
                )
            }

            val facebook = services.optJSONObject("facebook_analytics")?.let {
                com.appodeal.ads.networking.f(
                    it.optLong("tmax", 15000),
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false)
                )
            }

            // An expiration_duration of 0, which is also what a missing key reads as, becomes
            // null. For example, {"tmax":5000} gives null expiration, tmax 5000 and ad revenue key
            // custom_ad_impression.
            val firebase = services.optJSONObject("firebase")?.let {
                com.appodeal.ads.networking.g(
                    it.optJSONArray("config_keys").asList<String>(),
                    it.optLong("expiration_duration").takeIf { duration -> duration != 0L },
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false),
                    it.optBoolean("internal_event_tracking", false),
                    it.optString("ad_revenue_key", "custom_ad_impression"),
                    it.optLong("tmax", 15000),
                    it.optString("mode")
                )
            }

            // The defaults are environment production, breadcrumbs off and at most 100
            // breadcrumbs.
            val sentry = services.optJSONObject("sentry_analytics")?.let {
                com.appodeal.ads.networking.h(
                    it.optString("sentry_dsn"),
                    it.optString("sentry_environment", "production"),
                    it.optBoolean("sentry_collect_threads", false),
                    it.optBoolean("sentry_event_tracking", false),
                    it.optBoolean("attach_view_hierarchy", false),
                    it.optString("breadcrumbs", "off"),
                    it.optInt("max_breadcrumbs", 100),
                    it.optBoolean("internal_event_tracking", false),
                    it.optLong("tmax", 15000)
                )
            }

            return com.appodeal.ads.networking.i_2(appsflyer, adjust, facebook, firebase, sentry)
        }

        /**
         * Reads a stored session. All six keys are required; a missing key or wrong type makes the
         * getter throw, and runCatching turns that into null.
         */
        @JvmStatic
        fun parseSession(sessionMetadata: JSONObject): com.appodeal.ads.utils.session.b_2? {
            return runCatching {
                val uuid = sessionMetadata.getString("session_uuid")
                val id = sessionMetadata.getInt("session_id")
                val appUptime = sessionMetadata.getLong("session_uptime")
                val appUptimeM = sessionMetadata.getLong("session_uptime_m")
                val sessionStartTs = sessionMetadata.getLong("session_start_ts")
                val sessionStartTsM = sessionMetadata.getLong("session_start_ts_m")
                // The constructor order differs from the read order: id, uuid, start times, then
                // uptimes, and the last three values start at 0.
                com.appodeal.ads.utils.session.b_2(
                    id, uuid, sessionStartTs, sessionStartTsM, appUptime, appUptimeM, 0L, 0L, 0L
                )
            }.getOrNull()
        }

        /**
         * Works on each network keyed by its name, or its status when the name is empty. Networks
         * whose key is in disabledEcpmNetworks get special handling; others are left alone, and an
         * empty set returns at once.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun applyEcpmFilter(
            networks: ArrayList<JSONObject>,
            disabledEcpmNetworks: HashSet<String>,
            ecpmPrecache: JSONObject
        ) {
            if (disabledEcpmNetworks.isEmpty()) return

            val iterator = networks.iterator()
            while (iterator.hasNext()) {
                val network = iterator.next()
                val status = network.optString("status", null).let { status ->
                    val name = network.optString("name", null)
                    if (!name.isNullOrEmpty()) name else status
                }
                if (status.isNullOrEmpty()) continue
                if (!disabledEcpmNetworks.contains(status)) continue

                // With a cap key, true removes the network and false sets its ecpm from the
                // precache. getDouble throws JSONException if the precache has no value for the
                // key.
                if (network.has("cap")) {
                    if (network.getBoolean("cap")) {
                        iterator.remove()
                    } else {
                        network.put("ecpm", ecpmPrecache.getDouble(status))
                    }
                } else {
                    val networkId = network.optString("id")
                    // optString without a default gives "" rather than null for a missing status.
                    val networkName = network.optString("status").let { status ->
                        val name = network.optString("name", null)
                        if (!name.isNullOrEmpty()) name else status
                    }

                    // Another network with the same name keeps this one from getting the precache eCPM.
                    val hasOtherEnabledNetworks = networks.any {
                        // Networks with the same id count as this one, including any two that both
                        // lack an id and so both read "".
                        if (it.optString("id") == networkId) return@any false

                        val itStatus = it.optString("status").let { s ->
                            val name = it.optString("name", null)
                            if (!name.isNullOrEmpty()) name else s
                        }
                        itStatus == networkName
                    }

                    // For example, two networks named x with ids 1 and 2 block each other, so
                    // neither gets the precache eCPM. A single x gets it.
                    if (!hasOtherEnabledNetworks) {
                        network.put("ecpm", ecpmPrecache.getDouble(status))
                    }
                }
            }
        }
    }
}
