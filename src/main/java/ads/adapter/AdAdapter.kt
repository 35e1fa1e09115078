/*
 * Adapts events from several ad SDKs (LevelPlay, Yandex, Amazon, Mintegral, RenlaRix) into the
 * Appodeal unified callbacks, and also carries unrelated helpers: an HTTP executor with retries,
 * an identity-keyed attribute merger, a raw-resource reader and a PEM decoder. Each constructor
 * fixes the integer type and fills target and extra. Every override then picks a branch by type
 * and casts those two fields to what that branch expects. An instance therefore serves only the
 * callbacks its constructor prepared it for; most other calls end in a failed cast. Coroutine
 * continuations kept in target or extra are resumed by the initialization and bid callbacks.
 */
package ads.adapter

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import b0.c0_2
import b0.e0_2
import b0.h0_2
import b0.s_2
import bg.e2_2
import bg.i2
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.ShowError
import com.appodeal.ads.d1
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.s1_2
import com.appodeal.ads.u4
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.facebook.internal.y
import com.google.common.base.Preconditions
import com.google.firebase.inappmessaging.internal.r_2
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener
import com.renlarix.sdk.AdError
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import extractor.TrackOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import `in`.g1
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import zb.z0_2

/**
 * Callback holder shared by several ad networks and helpers; [type] selects
 * which behaviour an instance carries, [target] and [extra] hold its state.
 */
@Suppress("UNCHECKED_CAST")
class AdAdapter : mh.n_2<Any?>,
    b0.k_2,
    AdNetworkInitializationListener,
    com.appodeal.ads.adapters.iab.utils.b_2,
    LevelPlayBannerAdViewListener,
    DTBAdCallback,
    NativeListener.NativeAdListener,
    RenlaRixInterstitialAd.Listener,
    RenlaRixBannerAd.Listener,
    RenlaRixRewardedAd.Listener,
    InterstitialAdLoadListener,
    NativeAdLoadListener,
    RewardedAdLoadListener,
    AdNetworkMediationParams {

    /**
     * Set once in a constructor and read by nearly every override to choose how target and extra
     * are cast. The dedicated constructors produce 2, 3, 5, 10, 15, 17, 18, 19, 20, 21, 28 and 29,
     * and the no-argument constructor produces 27. performRetryingRequest builds 11 for its
     * reason/error pairs; values such as 6, 13 and 22 to 25 come through the generic constructors.
     */
    @JvmField
    val type: Int

    /**
     * Primary state whose runtime type depends on type: a unified callback for 15, 17, 18, 19, 20
     * and 21, the request helper for 10, an AtomicBoolean for the initialization listener, or an
     * IntArray of track types for getTrackOutput.
     */
    @JvmField
    var target: Any? = null

    /**
     * Paired with target. Its runtime type can change during an instance's life: putEntry creates
     * it lazily and buildFinalMap sets it back to null.
     */
    @JvmField
    var extra: Any? = null

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings in this
     * Default-dispatcher scope; extra starts as a state flow holding an empty set.
     */
    constructor() {
        type = 27
        target = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        extra = MutableStateFlow(emptySet<Any>())
    }

    /**
     * Serves every type without a dedicated constructor, such as 11 (reason string, error) and the
     * loader relays 22 to 24. Callers must pass values whose runtime types match the casts made
     * for that type.
     */
    constructor(type: Int, target: Any?, extra: Any?) {
        this.type = type
        this.target = target
        this.extra = extra
    }

    // Same as the three-value constructor, with the two values given in swapped order.
    constructor(type: Int, extra: Any?, reversed: Boolean, target: Any?) {
        // The reversed flag is never read; it exists only so this signature differs from the
        // three-value constructor.
        this.type = type
        this.extra = extra
        this.target = target
    }

    /**
     * target and extra stay null here, so any method that casts them fails unless they are
     * assigned first. putEntry is the exception, since it creates extra itself.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * Backs the AdNetworkMediationParams getters: getRestrictedData returns target, and
     * getSessionId reads extra.
     */
    constructor(restrictedData: d1?, sessionProvider: com.appodeal.ads.utils.session.d) {
        type = 29
        target = restrictedData
        extra = sessionProvider
    }

    /**
     * Note the layout: the wrapped ad goes into extra and the callback into target. onAdLoaded
     * reads the ad's a field from extra for the revenue data.
     */
    constructor(
        interstitialAd: com.appodeal.ads.adapters.renlarix.interstitial.b_2?,
        callback: UnifiedInterstitialCallback
    ) {
        type = 19
        extra = interstitialAd
        target = callback
    }

    /**
     * The rewarded counterpart of type 19. onAdClicked, onAdClosed, onAdExpired, onAdError,
     * onAdNotFilled and onAdRendered all reach it through their else branches.
     */
    constructor(
        rewardedAd: com.appodeal.ads.adapters.renlarix.rewarded.b_2?,
        callback: UnifiedRewardedCallback
    ) {
        type = 21
        extra = rewardedAd
        target = callback
    }

    /**
     * For this banner type, onAdLoaded(LevelPlayAdInfo) reads the view in extra for the height it
     * reports.
     */
    constructor(callback: UnifiedBannerCallback, bannerView: LevelPlayBannerAdView?) {
        type = 15
        target = callback
        extra = bannerView
    }

    /**
     * An MREC fed by the RenlaRix listener. onAdRendered has an empty branch for 20, so no shown
     * event is forwarded for it.
     */
    constructor(callback: UnifiedMrecCallback, bannerAd: RenlaRixBannerAd?) {
        type = 20
        target = callback
        extra = bannerAd
    }

    /**
     * The LevelPlay overrides test only for 15, so this MREC type always goes through their else
     * branches.
     */
    constructor(callback: UnifiedMrecCallback, bannerView: LevelPlayBannerAdView?) {
        type = 17
        target = callback
        extra = bannerView
    }

    /**
     * onAdLoaded(List<Campaign>) hands the handler in extra to every native ad object it builds.
     */
    constructor(callback: UnifiedNativeCallback, nativeHandler: MBNativeHandler?) {
        type = 18
        target = callback
        extra = nativeHandler
    }

    constructor(sessionManager: com.appodeal.ads.utils.session.j_2) {
        type = 28
        target = sessionManager
        extra = MutableStateFlow(emptyList<Any>())
    }

    /**
     * checkNotNull throws a NullPointerException with the message status when status is null, so a
     * type-3 instance always has a target; value may be null.
     */
    constructor(status: e2_2?, value: Any?) {
        type = 3
        target = Preconditions.checkNotNull(status, "status")
        extra = value
    }

    /**
     * The new instance stored in extra is passed to sk.d.R whenever performRetryingRequest reads a
     * response body.
     */
    constructor(reflectionHelper: com.appodeal.ads.utils.reflection.a_2?) {
        type = 10
        val pool = com.android.volley.toolbox.b_2()
        target = reflectionHelper
        extra = pool
    }

    /**
     * Builder state for buildFinalMap. target is the base attribute set, and extra stays null
     * until putEntry adds the first override.
     */
    constructor(attributes: bg.b_2?) {
        type = 2
        target = attributes
    }

    /**
     * Both arguments are null-checked, so cancel can later cast them without further checks.
     */
    constructor(runnable: i2?, future: ScheduledFuture<*>?) {
        type = 5
        target = Preconditions.checkNotNull(runnable, "runnable")
        extra = Preconditions.checkNotNull(future, "future")
    }

    private fun noOp() {
    }

    /**
     * Type 13 forwards the click through the object in extra; every other type casts extra to the
     * vast.unified class instead.
     */
    override fun a(event: com.appodeal.ads.adapters.iab.utils.a_2) {
        if ((type) == 13) (extra as com.appodeal.ads.adapters.iab.mraid.unified.f).b.onAdClicked(event)
        else (extra as com.appodeal.ads.adapters.iab.vast.unified.b_2).a.onAdClicked(event)
    }

    /**
     * Like a(event), only type 13 is distinguished, and the object is taken from target.
     */
    override fun b() {
        if ((type) == 13) (target as n2.c).a()
        else (target as com.explorestack.iab.vast.activity.e).a()
    }

    /**
     * Passes the subscription handle on to the observer held in target.
     */
    override fun c(disposable: oh.b_2?) {
        if ((this.type) == 6) (this.target as mh.n_2<Any?>).c(disposable)
        else (this.target as mh.n_2<Any?>).c(disposable)
    }

    /**
     * Merges the overrides with the base. Entries added through putEntry win, and base entries are
     * copied only for keys not yet present, compared by identity. Example: base {k1→a, k2→b} plus
     * putEntry(k1, c) gives {k1→c, k2→b}. Without any putEntry call, extra is null and the base is
     * returned unchanged.
     */
    fun buildFinalMap(): bg.b_2 {
        if (extra != null) {
            val identityHashMap = extra as IdentityHashMap<bg.a_2, Any?>
            for (entry in (target as bg.b_2).a.entries) {
                if (!identityHashMap.containsKey(entry.key)) {
                    identityHashMap.put(entry.key as bg.a_2, entry.value)
                }
            }
            // The merged map becomes the new base, and extra is cleared. A later putEntry then
            // starts a fresh map instead of mutating the one the result now holds, and a repeated
            // call returns the same object without merging again.
            target = bg.b_2(identityHashMap)
            extra = null
        }
        return target as bg.b_2
    }

    /**
     * Sets c on the runnable in target, then cancels the future with mayInterruptIfRunning false,
     * so a run already executing is not interrupted.
     */
    fun cancel() {
        (this.target as i2).c = true
        (this.extra as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Read raw file into string
     *
     * @param certResId Resource ID of cert file
     * @return Content of file
     */
    fun readRawResource(certResId: Int): String? {
        val rawResource: InputStream

        try {
            // target must be a Context here. A missing id is logged and gives null instead of an
            // exception.
            rawResource = (this.target as Context).resources.openRawResource(certResId)
        } catch (exception: Resources.NotFoundException) {
            Log.e("CertLoader", "resource not found, certResId=$certResId", exception)

            return null
        }


        val out = StringBuilder()
        try {
            // Reads one char at a time until read returns -1. use closes the reader, and with it
            // the raw stream, even when reading fails.
            BufferedReader(InputStreamReader(rawResource, StandardCharsets.UTF_8)).use { reader ->
                var ch: Int
                while ((reader.read().also { ch = it }) != -1) {
                    out.append(ch.toChar())
                }
            }
        } catch (exception: IOException) {
            // After an IO error the text read so far is still returned, so a failed read yields a
            // truncated, non-null string rather than null.
            Log.e("CertLoader", "", exception)
        }

        return out.toString()
    }

    override fun getFramework(): String {
        return Appodeal.getFrameworkName()
    }

    override fun getFrameworkVersion(): String {
        return Appodeal.getEngineVersion()
    }

    /**
     * Valid only for type 29, where target holds the d1 passed to that constructor.
     */
    override fun getRestrictedData(): RestrictedData {
        return target as d1
    }

    override fun getSegmentId(): Long {
        return Appodeal.getSegmentId()
    }

    override fun getSessionId(): String? {
        // Null when f() returns nothing or when the nested b value is null; otherwise the inner b
        // field is returned.
        val sessionData = (extra as com.appodeal.ads.utils.session.d).f()
        return if (sessionData != null) {
            val sessionTimes = sessionData.b
            sessionTimes?.b
        } else {
            null
        }
    }

    override fun getToken(): JSONObject {
        return s1_2.c()
    }

    /**
     * Runs the request in a loop until it returns a response, returns null for a malformed URL, or
     * throws. Each pass adds conditional cache headers and sends through the helper in target. On
     * an IOException it classifies the failure, advances the retry policy, and either throws the
     * give-up error or loops. Elapsed times are measured from before the first attempt, so they
     * include every retry.
     */
    fun performRetryingRequest(request: s_2): b0.m_2? {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        while (true) {
            var httpResponse: com.android.volley.toolbox.b_2? = null
            var byteArray: ByteArray? = null
            try {
                val cache = request.getCacheEntry()
                val headers: Map<String, String>
                // Without a cache entry, no conditional headers are sent. With one, its entity tag
                // and a positive modification time become If-None-Match and If-Modified-Since.
                if (cache == null) {
                    headers = Collections.emptyMap<String, String>()
                } else {
                    val conditionalHeaders = HashMap<String, String>()
                    val etag = cache.b
                    if (etag != null) {
                        conditionalHeaders.put("If-None-Match", etag)
                    }
                    val lastModified = cache.d
                    if (lastModified > 0L) {
                        // The RFC 1123 style pattern is formatted in GMT with Locale.US, so day
                        // and month names stay English. For example, lastModified 1000 gives Thu,
                        // 01 Jan 1970 00:00:01 GMT.
                        val simpleDateFormat =
                            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
                        conditionalHeaders.put("If-Modified-Since", simpleDateFormat.format(Date(lastModified)))
                    }
                    headers = conditionalHeaders
                }
                httpResponse = (this.target as com.appodeal.ads.utils.reflection.a_2).i(request, headers)
                // Reset before reading the body, so if sk.d.R throws, the catch sees a response
                // without bytes and retries under the network reason.
                byteArray = null
                val statusCode = httpResponse.a
                val responseHeaders = Collections.unmodifiableList(httpResponse.b)
                // On 304, the result is returned at once through sk.d.P with the elapsed time and
                // headers, and no body is read.
                if (statusCode == 304) {
                    return sk.d.P(request, SystemClock.elapsedRealtime() - elapsedRealtime, responseHeaders)
                }
                // A missing body stream becomes an empty array rather than null.
                val content = httpResponse.d as InputStream?
                byteArray =
                    if (content != null) sk.d.R(
                        content,
                        httpResponse.c,
                        this.extra as com.android.volley.toolbox.b_2?
                    ) else ByteArray(0)
                val lifetime = SystemClock.elapsedRealtime() - elapsedRealtime
                // The detail line is logged when h0_2.a is true or the call took longer than 3000
                // ms; a 3500 ms response is logged whatever the flag.
                if (h0_2.a || lifetime > 3000L) {
                    val objArr = arrayOfNulls<Any>(5)
                    objArr[0] = request
                    objArr[1] = lifetime
                    objArr[2] = if (byteArray != null) byteArray.size else "null"
                    objArr[3] = Integer.valueOf(statusCode)
                    objArr[4] = (request.getRetryPolicy() as b0.g).b
                    h0_2.b(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        *objArr
                    )
                }
                // Any status outside 200 to 299 is turned into an IOException so it shares the
                // classification below. Because httpResponse is already set, the catch can tell an
                // HTTP error from a failed connection.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                } else return b0.m_2(
                    statusCode,
                    byteArray,
                    false,
                    SystemClock.elapsedRealtime() - elapsedRealtime,
                    responseHeaders
                )
            } catch (exception: IOException) {
                // Pairs the retry reason with the error to give up with.
                val retry: AdAdapter
                // A socket timeout is always retried under the reason socket; a malformed URL ends
                // the call with null and no retry.
                if (exception is SocketTimeoutException) {
                    retry = AdAdapter(11, "socket", b0.d0_2())
                } else if (exception is MalformedURLException) {
                    g1.d("Bad URL ", request.getUrl(), exception)
                    return null
                } else {
                    // A response arrived. With a body, 401 and 403 retry as auth, other 4xx throw
                    // b0.f at once, and 5xx retry as server only when shouldRetryServerErrors
                    // allows; anything else throws b0.a_2. For example, 404 throws immediately,
                    // and 503 with server retries disabled throws b0.a_2.
                    if (httpResponse != null) {
                        val statusCode = httpResponse.a
                        h0_2.c("Unexpected response code %d for %s", statusCode, request.getUrl())
                        if (byteArray != null) {
                            val responseHeaders = Collections.unmodifiableList(httpResponse.b)
                            val networkResponse = b0.m_2(
                                statusCode,
                                byteArray,
                                false,
                                SystemClock.elapsedRealtime() - elapsedRealtime,
                                responseHeaders
                            )
                            if (statusCode != 401 && statusCode != 403) {
                                if (statusCode >= 400 && statusCode <= 499) {
                                    throw b0.f(networkResponse)
                                }
                                if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                    throw b0.a_2(networkResponse)
                                }
                                retry = AdAdapter(11, "server", b0.a_2(networkResponse))
                            } else {
                                retry = AdAdapter(11, "auth", b0.a_2(networkResponse))
                            }
                        } else {
                            retry = AdAdapter(11, "network", b0.a_2())
                        }
                    } else {
                        // No response at all: the request retries as connection only if
                        // shouldRetryConnectionErrors is true, otherwise the error is thrown at
                        // once.
                        if (!request.shouldRetryConnectionErrors()) {
                            throw b0.n_2(exception)
                        }
                        retry = AdAdapter(11, "connection", b0.n_2())
                    }
                }
                val reason = retry.target as String
                val retryPolicy: c0_2 = request.getRetryPolicy()
                // timeoutMs is read before the policy is updated, so the markers record the value
                // from before this failure.
                val timeoutMs = request.getTimeoutMs()
                try {
                    val error: e0_2 = retry.extra as e0_2
                    val policy: b0.g = retryPolicy as b0.g
                    // Each failure increments the attempt count b and grows timeout a by a times
                    // d, truncated to Int. With a = 2500 and d = 1.0, a becomes 5000, then 10000.
                    // With c = 1, the first failure retries (b = 1) and the second gives up (b = 2
                    // > 1).
                    policy.b++
                    val attempt = policy.b
                    val currentTimeout = policy.a
                    policy.a = currentTimeout + (currentTimeout * policy.d).toInt()
                    if (attempt > policy.c) {
                        // Throwing inside this try lets the catch just below add the give-up
                        // marker before the same error leaves the method.
                        throw error
                    }
                } catch (giveUp: e0_2) {
                    request.addMarker("$reason-timeout-giveup [timeout=$timeoutMs]")
                    throw giveUp
                }
                // Reaching this line means another attempt; the loop restarts and rebuilds the
                // headers from the cache entry.
                request.addMarker("$reason-retry [timeout=$timeoutMs]")
            }
        }
    }

    override fun isTestMode(): Boolean {
        return u4.b()
    }

    /**
     * Creates the override map on first use with capacity 1. A second put with the same key object
     * replaces the earlier value, while an equal but distinct key object adds a separate entry.
     */
    fun putEntry(key: bg.a_2, value: Any?) {
        if (extra == null) {
            extra = IdentityHashMap<bg.a_2, Any?>(1)
        }
        (extra as IdentityHashMap<bg.a_2, Any?>).put(key, value)
    }

    fun getTrackOutput(trackType: Int): TrackOutput {
        // target and extra are parallel arrays: the first index whose type matches picks the
        // output at that index in extra. Example: types [1, 2] with outputs [o0, o1] gives o1 for
        // type 2.
        val trackTypes = target as IntArray
        for (index in trackTypes.indices) {
            if (trackType == trackTypes[index]) {
                return (extra as Array<z0_2>)[index]
            }
        }
        jb.a_2.n("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        // An unknown track type is logged and gets a fresh DiscardingTrackOutput, not an exception.
        return extractor.DiscardingTrackOutput()
    }

    /**
     * Which campaign was clicked is ignored; only the native callback in target is told.
     */
    override fun onAdClick(campaign: Campaign) {
        (target as UnifiedNativeCallback).onAdClicked()
    }

    /**
     * Every type other than 19 and 20 is treated as rewarded, so target must match one of these
     * three callback kinds.
     */
    override fun onAdClicked() {
        when ((type)) {
            19 -> (target as UnifiedInterstitialCallback).onAdClicked()
            20 -> (target as UnifiedMrecCallback).onAdClicked()
            else -> (target as UnifiedRewardedCallback).onAdClicked()
        }
    }

    override fun onAdClosed() {
        when ((type)) {
            19 -> (target as UnifiedInterstitialCallback).onAdClosed()
            else -> (target as UnifiedRewardedCallback).onAdClosed()
        }
    }

    override fun onAdCollapsed() {
    }

    /**
     * Type 15 uses the banner callback and every other type the MREC callback. printError runs
     * first; requireNonNull then throws if the error has no message, before onAdShowFailed is
     * reached.
     */
    override fun onAdDisplayFailed(info: LevelPlayAdInfo, error: LevelPlayAdError) {
        when ((type)) {
            15 -> {
                val callback: UnifiedBannerCallback = target as UnifiedBannerCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdShowFailed(
                    ShowError.NetworkShowError.ErrorOnCallback(
                        Objects.requireNonNull(error.errorMessage), error.errorCode
                    )
                )
            }

            else -> {
                val callback: UnifiedMrecCallback = target as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdShowFailed(
                    ShowError.NetworkShowError.ErrorOnCallback(
                        Objects.requireNonNull(error.errorMessage), error.errorCode
                    )
                )
            }
        }
    }

    /**
     * Only revenue data built from the impression info is forwarded here; no shown event is sent.
     */
    override fun onAdDisplayed(info: LevelPlayAdInfo) {
        when ((type)) {
            15 -> (target as UnifiedBannerCallback).onAdRevenueReceived(com.facebook.appevents.j_2.c(info))
            else -> (target as UnifiedMrecCallback).onAdRevenueReceived(com.facebook.appevents.j_2.c(info))
        }
    }

    /**
     * Each branch logs the error first. If y.c returns LoadingError.ShowFailed, the error is
     * reported as a show failure with the SDK's message and code; any other result becomes a load
     * failure.
     */
    override fun onAdError(error: AdError) {
        when ((type)) {
            19 -> {
                val callback: UnifiedInterstitialCallback = target as UnifiedInterstitialCallback
                callback.printError(error.errorMessage, error.errorCode)
                val loadingError: LoadingError = y.c(error)
                if (loadingError === LoadingError.ShowFailed) {
                    callback.onAdShowFailed(
                        ShowError.NetworkShowError.ErrorOnCallback(
                            Objects.requireNonNull(error.errorMessage),
                            error.errorCode
                        )
                    )
                } else {
                    callback.onAdLoadFailed(loadingError)
                }
            }

            20 -> {
                val callback: UnifiedMrecCallback = target as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                val loadingError2: LoadingError = y.c(error)
                if (loadingError2 === LoadingError.ShowFailed) {
                    callback.onAdShowFailed(
                        ShowError.NetworkShowError.ErrorOnCallback(
                            Objects.requireNonNull(error.errorMessage),
                            error.errorCode
                        )
                    )
                    return
                }
                callback.onAdLoadFailed(loadingError2)
            }

            else -> {
                val callback: UnifiedRewardedCallback = target as UnifiedRewardedCallback
                callback.printError(error.errorMessage, error.errorCode)
                val loadingError3: LoadingError = y.c(error)
                if (loadingError3 === LoadingError.ShowFailed) {
                    callback.onAdShowFailed(
                        ShowError.NetworkShowError.ErrorOnCallback(
                            Objects.requireNonNull(error.errorMessage),
                            error.errorCode
                        )
                    )
                } else {
                    callback.onAdLoadFailed(loadingError3)
                }
            }
        }
    }

    override fun onAdExpanded() {
    }

    override fun onAdExpired() {
        when ((type)) {
            19 -> (target as UnifiedInterstitialCallback).onAdExpired()
            20 -> (target as UnifiedMrecCallback).onAdExpired()
            else -> (target as UnifiedRewardedCallback).onAdExpired()
        }
    }

    /**
     * Types 22 and 24 relay the error to another AdAdapter in target, and 23 relays it to the
     * native handler. Each then clears this listener on the loader held in extra, after
     * forwarding.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        when ((type)) {
            22 -> {
                (target as AdAdapter).onAdFailedToLoad(error)
                (extra as InterstitialAdLoader).setAdLoadListener(null)
            }

            23 -> {
                (target as com.appodeal.ads.adapters.bidmachine.native_ad.a_2).onAdFailedToLoad(error)
                (extra as NativeAdLoader).setNativeAdLoadListener(null)
            }

            24 -> {
                (target as AdAdapter).onAdFailedToLoad(error)
                (extra as RewardedAdLoader).setAdLoadListener(null)
            }

            // For 25 and the fallback branch, the callback sits in extra rather than target, and
            // the error is converted by f0_2.b.
            25 -> {
                val callback: UnifiedInterstitialCallback = extra as UnifiedInterstitialCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(com.moloco.sdk.internal.publisher.f0_2.b(error))
            }

            else -> {
                val callback: UnifiedRewardedCallback = extra as UnifiedRewardedCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(com.moloco.sdk.internal.publisher.f0_2.b(error))
            }
        }
    }

    override fun onAdFramesLoaded(frames: List<Frame>) {
    }

    /**
     * Every native load error is reported as NoFill; the message is only printed.
     */
    override fun onAdLoadError(message: String?) {
        val callback: UnifiedNativeCallback = target as UnifiedNativeCallback
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * Same banner versus MREC split as onAdDisplayFailed, with the error converted through j_2.d
     * before reporting.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        when ((type)) {
            15 -> {
                val callback: UnifiedBannerCallback = target as UnifiedBannerCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdLoadFailed(com.facebook.appevents.j_2.d(error))
            }

            else -> {
                val callback: UnifiedMrecCallback = target as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdLoadFailed(com.facebook.appevents.j_2.d(error))
            }
        }
    }

    override fun onAdLoaded(campaigns: List<Campaign>, templateCount: Int) {
        // onAdLoaded runs once per campaign, so three campaigns give three loaded events and an
        // empty list reports none. requireNonNull throws on a missing icon URL, and a rating of
        // exactly 0.0 is passed as null.
        for (next in campaigns) {
            val callback = target as UnifiedNativeCallback
            callback.onAdLoaded(
                com.appodeal.ads.adapters.meta.native_ad.b_2(
                    next,
                    callback,
                    extra as MBNativeHandler?,
                    next.appName,
                    next.appDesc,
                    next.adCall,
                    MediaAssets(ImageData.Remote(Objects.requireNonNull(next.iconUrl))),
                    if ((next.rating == 0.0)) null else next.rating.toFloat()
                )
            )
        }
    }

    /**
     * A no-fill always becomes LoadingError.NoFill on the callback selected by type.
     */
    override fun onAdNotFilled() {
        when ((type)) {
            19 -> (target as UnifiedInterstitialCallback).onAdLoadFailed(LoadingError.NoFill)
            20 -> (target as UnifiedMrecCallback).onAdLoadFailed(LoadingError.NoFill)
            else -> (target as UnifiedRewardedCallback).onAdLoadFailed(LoadingError.NoFill)
        }
    }

    /**
     * Only 19 and the rewarded fallback report onAdShown; 20 has an empty branch.
     */
    override fun onAdRendered() {
        when ((type)) {
            19 -> (target as UnifiedInterstitialCallback).onAdShown()
            20 -> {
            }

            else -> (target as UnifiedRewardedCallback).onAdShown()
        }
    }

    /**
     * Revenue is reported before the load event, both with the same ImpressionLevelData. The
     * banner also passes the height from the view's ad size, while the MREC passes only the view
     * from extra.
     */
    override fun onAdLoaded(info: LevelPlayAdInfo) {
        when ((type)) {
            15 -> {
                val view: LevelPlayBannerAdView = extra as LevelPlayBannerAdView
                val adSize: LevelPlayAdSize = view.getAdSize()
                val revenueReceived: ImpressionLevelData = com.facebook.appevents.j_2.c(info)
                val callback: UnifiedBannerCallback = target as UnifiedBannerCallback
                callback.onAdRevenueReceived(revenueReceived)
                callback.onAdLoaded(view, adSize.getHeight(), revenueReceived)
            }

            else -> {
                val revenueReceived2: ImpressionLevelData = com.facebook.appevents.j_2.c(info)
                val callback2: UnifiedMrecCallback = target as UnifiedMrecCallback
                callback2.onAdRevenueReceived(revenueReceived2)
                callback2.onAdLoaded(extra as LevelPlayBannerAdView, revenueReceived2)
            }
        }
    }

    /**
     * Type 22 relays to another adapter and then detaches from the loader in extra. Other types
     * first store the ad on the object in target, so it is in place when the callback in extra
     * hears of the load.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        when ((type)) {
            22 -> {
                (target as AdAdapter).onAdLoaded(ad)
                (extra as InterstitialAdLoader).setAdLoadListener(null)
            }

            else -> {
                (target as com.appodeal.ads.adapters.yandex.interstitial.b_2).b =
                    ad
                (extra as UnifiedInterstitialCallback).onAdLoaded()
            }
        }
    }

    /**
     * Forwards the ad to the handler in target, then clears this listener on the native loader in
     * extra.
     */
    override fun onAdLoaded(ad: NativeAd) {
        (target as com.appodeal.ads.adapters.bidmachine.native_ad.a_2).onAdLoaded(ad)
        (extra as NativeAdLoader).setNativeAdLoadListener(null)
    }

    /**
     * Mirrors the interstitial overload: 24 relays and detaches, and other types store the ad
     * before signalling the callback in extra.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        when ((type)) {
            24 -> {
                (target as AdAdapter).onAdLoaded(ad)
                (extra as RewardedAdLoader).setAdLoadListener(null)
            }

            else -> {
                (target as com.appodeal.ads.adapters.yandex.rewarded_video.b_2).b =
                    ad
                (extra as UnifiedRewardedCallback).onAdLoaded()
            }
        }
    }

    /**
     * Revenue data from y.b is reported before the load event. For 19 and the rewarded fallback it
     * comes from the a field of the wrapper in extra; for 20 it comes from the banner itself,
     * which is also passed as the view.
     */
    override fun onAdLoaded() {
        when ((type)) {
            19 -> {
                val revenueReceived = y.b(
                    (extra as com.appodeal.ads.adapters.renlarix.interstitial.b_2).a
                )
                val callback: UnifiedInterstitialCallback = target as UnifiedInterstitialCallback
                callback.onAdRevenueReceived(revenueReceived)
                callback.onAdLoaded(revenueReceived)
            }

            20 -> {
                val renlaRixBannerAd: RenlaRixBannerAd = extra as RenlaRixBannerAd
                val revenueReceived2 = y.b(renlaRixBannerAd)
                val callback2: UnifiedMrecCallback = target as UnifiedMrecCallback
                callback2.onAdRevenueReceived(revenueReceived2)
                callback2.onAdLoaded(renlaRixBannerAd, revenueReceived2)
            }

            else -> {
                val revenueReceived3 = y.b(
                    (extra as com.appodeal.ads.adapters.renlarix.rewarded.b_2).a
                )
                val callback3: UnifiedRewardedCallback = target as UnifiedRewardedCallback
                callback3.onAdRevenueReceived(revenueReceived3)
                callback3.onAdLoaded(revenueReceived3)
            }
        }
    }


    override fun onError(th: Throwable?) {
        var th2 = th
        // For type 6, the consumer in extra sees the error first. If it throws, sk.l_2.Z gets the
        // new throwable and ph.b_2 combines it with the original before the observer in target
        // receives it; other types pass the error straight on.
        if (type == 6) {
            try {
                ((extra as ai.b_2).c as r_2).accept(th2)
            } catch (th3: Throwable) {
                sk.l_2.Z(th3)
                th2 = ph.b_2(th2, th3)
            }
            (target as mh.n_2<Any?>).onError(th2)
            return
        }
        (target as mh.n_2<Any?>).onError(th2)
    }

    /**
     * A failure does not resume with an exception. The continuation gets a success holding the
     * slot UUID paired with the AdError, the same shape as onSuccess, so the awaiting code must
     * inspect the second value.
     */
    override fun onFailure(error: com.amazon.device.ads.AdError) {
        val code = error.code
        val message = error.message
        logInternal(
            "AmazonAdLoader",
            "onFailure = Code: $code. Message: $message"
        )
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(
            Result.success((extra as DTBAdSize).slotUUID to error)
        )
    }

    override fun onInitializationFailed(loadingError: LoadingError?) {
        // The AtomicBoolean lets only the first of the failed or finished callbacks resume the
        // continuation; a second resume of a continuation throws IllegalStateException. A null
        // error gives the message null.
        if ((target as AtomicBoolean).compareAndSet(false, true)) {
            val continuation = extra as kotlin.coroutines.Continuation<Unit>
            continuation.resumeWith(
                Result.failure(
                    IllegalStateException(loadingError.toString())
                )
            )
        }
    }

    override fun onInitializationFinished() {
        // Shares the guard with onInitializationFailed, so a finish that arrives after a failure,
        // or a repeated finish, is dropped.
        if ((target as AtomicBoolean).compareAndSet(false, true)) {
            val continuation = extra as kotlin.coroutines.Continuation<Unit>
            continuation.resumeWith(Result.success(Unit))
        }
    }

    override fun onLoggingImpression(adSourceType: Int) {
    }

    /**
     * The result is paired with the slot UUID from the DTBAdSize in extra, so a caller awaiting
     * several slots can match each response.
     */
    override fun onSuccess(adResponse: DTBAdResponse) {
        logInternal("AmazonAdLoader", "onSuccess = $adResponse")
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(
            Result.success((extra as DTBAdSize).slotUUID to adResponse)
        )
    }

    /**
     * Type 6 hands the value straight to the observer. Other types run the consumer in extra
     * first; if it throws, the observer gets onError instead and never sees the value.
     */
    override fun onSuccess(value: Any?) {
        if (type == 6) {
            (target as mh.n_2<Any?>).onSuccess(value)
            return
        }
        val observer = target as mh.n_2<Any?>
        try {
            ((extra as ai.b_2).c as rh.b_2<Any?>).accept(value)
        } catch (th: Throwable) {
            sk.l_2.Z(th)
            observer.onError(th)
            return
        }
        observer.onSuccess(value)
    }

    /**
     * An earned reward is reported to the callback as the ad being finished.
     */
    override fun onUserEarnedReward() {
        (target as UnifiedRewardedCallback).onAdFinished()
    }

    /**
     * Same split as b(): type 13 calls d on the target object, and every other type calls d on the
     * activity-side object.
     */
    override fun a() {
        if ((type) == 13) (target as n2.c).d()
        else (target as com.explorestack.iab.vast.activity.e).d()
    }

    /**
     * Type 15 reports the click on the banner callback; every other type, such as 17, reports it
     * as an MREC click.
     */
    override fun onAdClicked(info: LevelPlayAdInfo) {
        when ((type)) {
            15 -> (target as UnifiedBannerCallback).onAdClicked()
            else -> (target as UnifiedMrecCallback).onAdClicked()
        }
    }

    companion object {

        @JvmStatic
        fun decodePemToStream(pem: String): ByteArrayInputStream {
            // Removes newlines and the PUBLIC KEY and CERTIFICATE armour lines, then
            // Base64-decodes what remains into an in-memory stream. Armour of any other kind stays
            // in the text, and Base64.decode throws IllegalArgumentException on input it cannot
            // decode.
            val sanitized = pem
                .replace("\\s+", "")
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("-----BEGIN CERTIFICATE-----", "")
                .replace("-----END CERTIFICATE-----", "")

            // Base64 -> byte[]
            val certBytes: ByteArray = Base64.decode(sanitized, Base64.NO_WRAP)

            return ByteArrayInputStream(certBytes)
        }
    }
}
