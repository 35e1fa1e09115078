/*
 * Packs many unrelated zero-argument actions into one callable class. Each instance stores an
 * integer kind and a payload, and invoke casts the payload to the type that kind expects and runs
 * the matching action. Most kinds forward to a static helper or read one property. A few build
 * objects inline: analytics parameters from package and session data, a native-ad overlay view, a
 * persisted audience share and the initial session state. Nothing pairs kind and payload for the
 * caller, so a mismatch fails with a ClassCastException only when invoke runs.
 */
package androidx.room

import activity.ActivityStateHolder
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.PreferenceUtils
import androidx.work.impl.utils.PruneWorkRunnableKt
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.Appodeal
import com.appodeal.ads.adapters.bidon.BidonNetwork
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.h1_2
import com.appodeal.ads.j6_2
import com.appodeal.ads.n0_2
import com.appodeal.ads.s1_2
import com.appodeal.ads.storage.m_2
import com.appodeal.ads.u2_2
import com.appodeal.ads.x5_2
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.sessions.UuidGenerator
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.vast.VastAdRenderer
import com.moloco.sdk.internal.ortb.model.q_2
import com.moloco.sdk.internal.publisher.nativead.model.n_2
import holders.ResponseHolder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import session.SessionStore
import java.util.Random

/**
 * A zero-argument callback whose action is selected by [kind] and applied to [payload].
 */
class h : () -> Any? {
    /**
     * Selects the branch in invoke; values 0 to 28 have their own branches, and any other value,
     * negatives included, reaches the else branch.
     */
    val kind: Int
    /**
     * Untyped argument for the chosen branch; each branch casts it, so its runtime type must match
     * the kind.
     */
    val payload: Any?

    constructor(parent: u2_2, target: j6_2) {
        // Fixed to kind 7, whose branch reads the waterfall address from the j6_2 target; the
        // parent argument is not kept.
        this.kind = 7
        this.payload = target
    }

    /**
     * General constructor; kind and payload are stored as given without any check that they agree.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The result type depends on the kind, so callers must know what each one yields, for example
     * a String for 18, a GeneralParams for 6 or Unit for 11, 17 and 24.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 3 and 5 forward to a static helper on the payload's type, so the real
            // work and its result come from that helper.
            0 -> SharedSQLiteStatement.a(payload as SharedSQLiteStatement)
            1 -> AndroidSQLiteDriverConnectionPool.a(payload as AndroidSQLiteDriverConnectionPool)
            2 -> FrameworkSQLiteOpenHelper.a(payload as FrameworkSQLiteOpenHelper)
            3 -> WorkContinuationImpl.a(payload as WorkContinuationImpl)
            // Reads the property at call time rather than caching it, so each invoke sees the
            // current stored value.
            4 -> (payload as PreferenceUtils).lastCancelAllTimeMillis
            5 -> PruneWorkRunnableKt.a(payload as WorkDatabase)
            // Gathers app identity and session timings into a GeneralParams; a missing context,
            // package info or session falls back to zeros and the text "null".
            6 -> {
                val context: Context? = com.appodeal.ads.context.g.b.a.b
                val packageInfo =
                    if (context != null) com.appodeal.ads.utils.app.a_2.g_3.getPackageInfo(context) else null
                val applicationInfo: Triple<String?, String?, Int> = if (packageInfo != null) {
                    Triple(
                        packageInfo.packageName,
                        packageInfo.versionName,
                        packageInfo.versionCode
                    )
                } else {
                    // Version code 0 goes with the null name and version, which later become the
                    // text "null" in the parameters.
                    Triple(null, null, 0)
                }
                val (appPackageName, appVersion, appVersionCode) = applicationInfo
                // The session may be null before one exists; every timing derived from it then
                // becomes 0, and the uuid becomes "null".
                val session = com.appodeal.ads.utils.session.j_2.b.a.f()
                val id: String = s1_2.f.id
                val sessionTime = session?.b?.a ?: 0L
                val sessionUuid = session?.b?.b ?: "null"
                // Session uptime is the stored uptime f plus the time since the mark h, and
                // nothing is added when h is 0; with h=1000, elapsed=4000 and f=500 it gives 3500.
                val sessionUptime = if (session != null) {
                    val current = session.b
                    (if (current.h == 0L) 0L else SystemClock.elapsedRealtime() - current.h) + current.f
                } else {
                    0L
                }
                val sessionStart = session?.b?.d ?: 0L
                // Same elapsed term as the session uptime, but added to session.a.c instead of the
                // session's own f.
                val appUptime = if (session != null) {
                    val current = session.b
                    (if (current.h == 0L) 0L else SystemClock.elapsedRealtime() - current.h) + session.a.c
                } else {
                    0L
                }
                val appUptimeMono = session?.b() ?: 0L
                GeneralParams(
                    id,
                    sessionTime,
                    sessionUuid,
                    sessionUptime,
                    sessionStart,
                    appUptime,
                    appUptimeMono,
                    appPackageName ?: "null",
                    appVersion ?: "null",
                    appVersionCode,
                    Appodeal.getSegmentId()
                )
            }
            // Picks a waterfall address by the ad type string d, with any unrecognized type taking
            // the last address; the address is returned only when flag b is set, otherwise null.
            7 -> {
                val adType = payload as j6_2
                val waterfallUrl = when (adType.d) {
                    "banner_320" -> "http://herokuapp.appodeal.com/android_waterfall_banner"
                    "native" -> "http://herokuapp.appodeal.com/android_waterfall_native"
                    "banner" -> "http://herokuapp.appodeal.com/android_waterfall_interstitial"
                    "banner_mrec" -> "http://herokuapp.appodeal.com/android_waterfall_mrec"
                    else -> "http://herokuapp.appodeal.com/android_waterfall_rewarded_video"
                }
                if (adType.b) waterfallUrl else null
            }
            // Kinds 8 and 9 build or fetch their result through a helper that takes the payload as
            // its only argument.
            8 -> BidonNetwork.a(payload as AdNetworkInitializationListener)
            9 -> com.appodeal.ads.context.b_2(payload as ActivityStateHolder)
            10 -> {
                val nativeAd = payload as com.appodeal.ads.nativead.a_2
                // Wraps the native ad together with four of its own fields, so the new object
                // holds both the ad and copies of those references.
                x5_2(
                    nativeAd,
                    nativeAd.b,
                    nativeAd.d_3,
                    nativeAd.e_3,
                    nativeAd.f
                )
            }
            // Runs the n0_2 callback only for its effect and yields Unit so the branch still
            // returns a value.
            11 -> {
                (payload as n0_2).invoke()
                Unit
            }
            // Builds a full-size overlay layout with equal margins on all sides, attaches it to
            // the container and returns it.
            12 -> {
                val nativeAdContainer = payload as com.appodeal.ads.nativead.d
                val containerView = RelativeLayout(nativeAdContainer.context)
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                val margin = com.appodeal.ads.nativead.e.a
                layoutParams.setMargins(margin, margin, margin, margin)
                containerView.layoutParams = layoutParams
                val selectorDrawable = StateListDrawable()
                // Alpha 100 out of 255 partly fades whatever the selector draws.
                selectorDrawable.alpha = 100
                selectorDrawable.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    ColorDrawable(0)
                )
                // The empty state set matches every state, and a StateListDrawable uses the first
                // matching entry, so it must come after the pressed entry or the pressed entry
                // would never be chosen.
                selectorDrawable.addState(intArrayOf(), ColorDrawable(0))
                containerView.background = selectorDrawable
                nativeAdContainer.addView(containerView)
                containerView
            }
            13 -> com.appodeal.ads.regulator.shared.a_2(payload as com.appodeal.ads.regulator.shared.b_2, 0)
            // Returns the stored audience share; -1 serves as the not-stored marker, so a stored
            // -1 counts as absent.
            14 -> {
                val storageHolder = (payload as com.appodeal.ads.segments.b_2).a
                val localStorage = storageHolder.a
                val storedPart = localStorage.b(com.appodeal.ads.storage.c.Default)
                    .getInt("part_of_audience", -1)
                    .takeIf { it != -1 }
                if (storedPart != null) {
                    // Returns from invoke itself, so no new value is drawn or written.
                    return storedPart
                }
                // Not stored yet: pick a value in 1..100 and persist it in the background
                val partOfAudience = Random().nextInt(100) + 1
                // The write is launched in the storage's own coroutine scope, so the value is
                // returned before it is persisted.
                localStorage.b.value.launch(
                    block = com.appodeal.ads.storage.i_2(localStorage, partOfAudience, null, 1)
                        as suspend CoroutineScope.() -> Unit
                )
                partOfAudience
            }
            15 -> {
                val localStorage = payload as com.appodeal.ads.storage.j_2
                // Adds a coroutine name to the storage's context so coroutines started in this
                // scope carry the name AdpKeyValueStorage.
                CoroutineScope(localStorage.a.value + CoroutineName("AdpKeyValueStorage"))
            }
            // Loads or creates the persisted app times, restores the last saved session and the
            // stored history, starts a new session, saves the combined state in the background and
            // returns it wrapped in a MutableStateFlow.
            16 -> {
                val interactor = payload as com.appodeal.ads.utils.session.i_2
                val sessionStore = interactor.e_3
                // Caps how many earlier sessions are kept in the list built below.
                val maxSessions = interactor.a.f.value.toInt()
                val storageHolder = (sessionStore.source as SessionStore).source as m_2
                val appStorage = storageHolder.a
                val sessionStorage = storageHolder.a
                val storageType = com.appodeal.ads.storage.c.Default
                // Whether the first-launch key exists decides if stored times are read; when it is
                // absent, every counter is written as 0 with the current time as first launch.
                val firstLaunchTime: Long? =
                    if (!appStorage.b(storageType).contains("first_ad_session_launch_time")) {
                        null
                    } else {
                        appStorage.b(storageType).getLong("first_ad_session_launch_time", 0L)
                    }
                val storedTimes = if (firstLaunchTime != null) {
                    val sessionId = appStorage.b(storageType).getLong("session_id", 0L).toInt()
                    val appUptime = appStorage.b(storageType).getLong("app_uptime", 0L)
                    val appUptimeMono = appStorage.b(storageType).getLong("app_uptime_m", 0L)
                    com.appodeal.ads.utils.session.a_2(appUptime, appUptimeMono, firstLaunchTime, sessionId)
                } else {
                    val newFirstSessionTimeMs = System.currentTimeMillis()
                    // apply writes asynchronously, so the a_2 built right after it is the value
                    // used in this call.
                    appStorage.b(storageType).edit()
                        .putLong("first_ad_session_launch_time", newFirstSessionTimeMs)
                        .putLong("session_id", 0L)
                        .putLong("app_uptime", 0L)
                        .putLong("app_uptime_m", 0L)
                        .apply()
                    com.appodeal.ads.utils.session.a_2(0L, 0L, newFirstSessionTimeMs, 0)
                }
                // Copy of the stored times with the session id advanced by one
                val appTimes = com.appodeal.ads.utils.session.a_2.a(storedTimes, storedTimes.a + 1, 0L, 0L, 14)
                logInternal("SessionsInteractor", "Initial $appTimes")
                // A blank or missing uuid means there is no saved session; otherwise the session
                // is rebuilt from its stored id, start times and uptimes, with the last three
                // fields zeroed.
                val savedUuid = sessionStorage.b(storageType).getString("session_uuid", null)
                    ?.takeUnless { it.isBlank() }
                val savedSession = if (savedUuid != null) {
                    com.appodeal.ads.utils.session.b_2(
                        sessionStorage.b(storageType).getLong("session_id", 0L).toInt(),
                        savedUuid,
                        sessionStorage.b(storageType).getLong("session_start_ts", 0L),
                        sessionStorage.b(storageType).getLong("session_start_ts_m", 0L),
                        sessionStorage.b(storageType).getLong("session_uptime", 0L),
                        sessionStorage.b(storageType).getLong("session_uptime_m", 0L),
                        0L, 0L, 0L
                    )
                } else {
                    null
                }
                val savedSessions =
                    if (savedSession == null) emptyList() else listOf(savedSession)
                // A missing value or malformed JSON throws inside runCatching, which yields null,
                // and the history is then treated as empty; entries that parseSession returns as
                // null are skipped.
                val storedSessions = runCatching {
                    val sessionsJson = sessionStorage.b(storageType).getString("sessions_array", null)
                    val items: Iterable<*> = JSONArray(sessionsJson).asList()
                    val sessions = ArrayList<com.appodeal.ads.utils.session.b_2>()
                    for (item in items) {
                        val parsed = SessionStore.parseSession(item as JSONObject)
                        if (parsed != null) {
                            sessions.add(parsed)
                        }
                    }
                    logInternal("SessionStorageInteractor", "Sessions list retrieved: $sessions")
                    sessions
                }.getOrNull()
                // The saved session comes first, then the history, and take keeps only the first
                // maxSessions; with maxSessions 3, one saved and four stored sessions give the
                // saved one plus the first two stored.
                val sessionsList = (savedSessions + (storedSessions ?: emptyList())).take(maxSessions)
                val currentTimeMs = System.currentTimeMillis()
                val currentUptime = SystemClock.elapsedRealtime()
                // The new session uses the id from appTimes, a freshly generated id string, and
                // the current wall-clock and elapsed times for both its start and resume marks,
                // with its uptimes at 0.
                val newSession = com.appodeal.ads.utils.session.b_2(
                    appTimes.a,
                    androidx.media3.container.a_2.g(),
                    currentTimeMs,
                    currentUptime, 0L, 0L, currentTimeMs, currentUptime, 0L
                )
                val sessionData = com.appodeal.ads.utils.session.c(appTimes, newSession, sessionsList)
                // Saving runs on Dispatchers.Default in a new scope, so the flow is returned
                // before the save completes.
                CoroutineScope(Dispatchers.Default + CoroutineName("ApdSessionsInteractor")).launch(
                    block = h1_2(sessionStore, sessionData, null, 10) as suspend CoroutineScope.() -> Unit
                )
                MutableStateFlow(sessionData)
            }
            // Unregisters the config update listener and yields Unit.
            17 -> {
                (payload as ConfigUpdateListenerRegistration).remove()
                Unit
            }
            18 -> {
                val generator = payload as UuidGenerator
                generator.next().toString()
            }
            // Kinds 19 to 23 forward to static helpers on the ad classes and the renderer, each
            // passed the payload as its argument.
            19 -> RenlaRixBannerAd.c(payload as RenlaRixBannerAd)
            20 -> RenlaRixInterstitialAd.d(payload as RenlaRixInterstitialAd)
            21 -> RenlaRixOmniAd.f(payload as RenlaRixOmniAd)
            22 -> RenlaRixRewardedAd.c(payload as RenlaRixRewardedAd)
            23 -> VastAdRenderer.a(payload as VastAdRenderer)
            24 -> {
                val logger = payload as com.moloco.sdk.internal.d
                // Internal logging is switched on through a system property
                val logDebugPropertyValue: String? = try {
                    Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging") as String
                } catch (exception: Exception) {
                    null
                }
                // parseBoolean returns true only for "true", ignoring case, so an empty, null or
                // other value leaves logging off.
                logger.b = java.lang.Boolean.parseBoolean(
                    if (TextUtils.isEmpty(logDebugPropertyValue)) null else logDebugPropertyValue
                )
                Unit
            }
            25 -> (payload as com.moloco.sdk.internal.g).a.getVerifyBannerVisible()
            // Falls back to the value from a_2.g() when b or its a is null.
            26 -> (payload as com.moloco.sdk.internal.ilrd.i_2).b?.a ?: androidx.media3.container.a_2.g()
            27 -> (payload as q_2).d.d
            28 -> {
                val response = (payload as ResponseHolder).response as q_2
                // Yields null when c is null; otherwise wraps c in a0_2.
                response.c?.let { com.moloco.sdk.internal.publisher.a0_2(it) }
            }
            else -> {
                // Every kind not listed above lands here and expects an n_2 payload; the result
                // combines its four fields with +, left to right.
                val assets = payload as n_2
                assets.a + assets.b + assets.c + assets.d
            }
        }
    }
}
