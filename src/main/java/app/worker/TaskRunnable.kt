/*
 * Runs one small deferred job per instance. The job is chosen by an integer kind fixed at
 * construction, and it acts on a single payload that run casts to the type that kind expects. Most
 * kinds make one call on the payload and return. Kind 22 counts down a shared pending total under
 * its lock. Kind 24 turns a logged app event request into a batch of conversion events and posts
 * it over HTTP. Any kind without its own branch enters a polling loop driven by static game scene
 * state. If the kind and the payload's type do not match, the cast in run throws
 * ClassCastException.
 */
package app.worker

import analytics.AnalyticsCollector
import analytics.ListenerEvent
import android.content.Context
import appevents.EventTask
import audio.AudioSessionState
import callbacks.CapiResponseHandler
import capi.AppEventField
import capi.CapiMappings
import capi.CapiRequests
import capi.CustomEventField
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.appodeal.ads.Appodeal
import com.facebook.internal.t_2
import com.facebook.internal.y
import com.facebook.x
import com.ironsource.adapters.mobilefuse.banner.MobileFuseBannerAdapter
import com.ironsource.adapters.moloco.banner.MolocoBannerAdapter
import com.ironsource.adapters.verve.banner.VerveBannerAdapter
import com.renlarix.sdk.omid.viewtree.ViewTreeInspector
import com.my.tracker.campaign.CampaignService
import com.obnevo.worldpuzzle.Game
import com.yandex.div.core.view2.DivVisibilityActionTracker
import com.yandex.div.core.view2.animations.DivTransitionHandler
import com.yandex.div.core.view2.errors.VariableMonitorView
import crash.CrashReporter
import errors.Failures
import image.Ordinals
import io.appmetrica.analytics.impl.cp
import io.appmetrica.analytics.impl.lp
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import net.pubnative.lite.sdk.network.PNHttpClient
import net.pubnative.lite.sdk.network.PendingRequest
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.views.PNWebView
import network.NetworkRequest
import network.RequestFailure
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import playback.PlaybackView
import playback.ProgressTracker
import player.NoisyReceiver
import player.PlayerException
import player.PlayerImpl
import player.PlayerInternal
import player.PlayerMessage
import puzzle.GameScene
import receivers.ReceiverRegistration
import safety.CrashShield
import services.SystemServices
import sync.PendingCounter
import tasks.PendingTask
import ui.CanvasView
import ui.Controller
import ui.Refresher
import util.HandlerWrapper
import util.Logging
import util.Versions

/**
 * Both fields are read-only, so calling run again on the same instance repeats the same branch
 * with the same payload.
 */
class TaskRunnable : Runnable {
    /**
     * Values 0 to 26 have their own branches; every other value, including negatives, reaches the
     * else branch in run.
     */
    val kind: Int
    val payload: Any

    /**
     * Nothing here checks that the payload's type fits the kind; a mismatch only shows up later as
     * a failed cast in run.
     */
    constructor(value: Any, kind: Int) {
        this.kind = kind
        this.payload = value
    }

    /**
     * Always sets kind 4, so run delivers the message to its target; only the message itself is
     * kept.
     */
    constructor(player: PlayerInternal, message: PlayerMessage) {
        this.kind = 4
        this.payload = message
    }

    /**
     * Each branch returns right after its work; no branch falls through into another.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // DivVisibilityActionTracker
                DivVisibilityActionTracker.a(payload as DivVisibilityActionTracker)
            }
            1 -> {
                // ReceiverRegistration (Context, NoisyReceiver)
                val r = payload as ReceiverRegistration
                val context = r.context as Context
                val receiver = r.receiver as NoisyReceiver
                // Context.unregisterReceiver throws IllegalArgumentException if the receiver is
                // not currently registered on that context.
                context.unregisterReceiver(receiver)
                return
            }
            2 -> {
                // NoisyReceiver
                val r = payload as NoisyReceiver
                // Forwards the event only while the owner's registered flag is set; otherwise the
                // branch does nothing.
                if (r.owner.registered) r.listener.player.handleAudioEvent(3, false)
                return
            }
            3 -> {
                // PlayerImpl: generates a new audio session id and reports it on the player's handler
                val v = payload as PlayerImpl
                val j = v.audioSessions
                val e = v.context
                Versions.sdkInt
                // A fresh id is taken from the system audio manager each time this branch runs.
                val sessionId: Int = SystemServices.audioManager(e).generateAudioSessionId()
                // The id is stored on the session state before the post, so the posted task and
                // any later reader of audioSessionId see the same value.
                j.audioSessionId = sessionId
                (j.handler as HandlerWrapper).post(cp(26, j, sessionId))
                return
            }
            4 -> {
                // PlayerMessage delivered on an external thread
                val w = payload as PlayerMessage
                try {
                    // The empty block takes and releases the message's monitor, so delivery waits
                    // for any thread currently holding it.
                    synchronized(w) {}
                    try {
                        w.target.handleMessage(w.type, w.payload)
                    } finally {
                        // Runs whether handleMessage returns or throws, so the message is always
                        // flagged as processed.
                        w.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    Logging.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    Failures.propagate(e)
                }
                return
            }
            5 -> {
                // PNHttpClient.PendingRequest
                net.pubnative.lite.sdk.network.PNHttpClient.a(payload as PendingRequest)
                return
            }
            6 -> {
                // PNAPIContentInfoView
                (payload as PNAPIContentInfoView).closeLayout()
                return
            }
            7 -> {
                // PNWebView
                (payload as PNWebView).destroy()
                return
            }
            8 -> {
                // DivTransitionHandler
                DivTransitionHandler.a(payload as DivTransitionHandler)
                return
            }
            9 -> {
                // AnalyticsCollector
                val f = payload as AnalyticsCollector
                val u = f.currentEventTime()
                // The event is sent before the listeners are released, so they still receive it.
                f.sendEvent(u, 1028, ListenerEvent(6))
                f.listeners.release()
                return
            }
            10 -> {
                // ProgressTracker
                val s = payload as ProgressTracker
                // The threshold is 300000 ms, which is five minutes. At or above it the view is
                // flagged as stalled and the count restarts from zero. Below it nothing changes.
                if (s.elapsedMs >= 300000L) {
                    (s.owner.view as PlaybackView).stalled = true
                    s.elapsedMs = 0L
                }
                return
            }
            11 -> {
                // NetworkRequest
                (payload as NetworkRequest).complete(true, RequestFailure(TimeoutException("NetworkRequest timeout reached")))
                return
            }
            12 -> {
                // ViewTreeInspector
                ViewTreeInspector.a(payload as ViewTreeInspector)
                return
            }
            13 -> {
                // VariableMonitorView
                VariableMonitorView.a(payload as VariableMonitorView)
                return
            }
            14 -> {
                // Controller
                (payload as Controller).update(false)
                return
            }
            15 -> {
                // Refresher
                (payload as Refresher).refresh()
                return
            }
            16 -> {
                // CanvasView
                (payload as CanvasView).invalidate()
                return
            }
            17 -> {
                // MobileFuseBannerAdapter
                com.ironsource.adapters.mobilefuse.banner.MobileFuseBannerAdapter.a(payload as com.ironsource.adapters.mobilefuse.banner.MobileFuseBannerAdapter)
                return
            }
            18 -> {
                (payload as org.chromium.net.b_2).onPeriodPrepared()
                return
            }
            19 -> {
                // MolocoBannerAdapter
                com.ironsource.adapters.moloco.banner.MolocoBannerAdapter.a(payload as com.ironsource.adapters.moloco.banner.MolocoBannerAdapter)
                return
            }
            20 -> {
                // PendingTask
                val j = payload as PendingTask
                // Any Throwable from execute is reported and swallowed, so the thread running this
                // job keeps going.
                try { j.execute() } catch (th: Throwable) { CrashReporter.report(th) }
                return
            }
            21 -> {
                // com.my.tracker.campaign.CampaignService
                (payload as com.my.tracker.campaign.CampaignService).stopSelf()
                return
            }
            22 -> {
                // PendingCounter: counts down and finishes once nothing is pending
                val d = payload as PendingCounter
                // A released counter is left unchanged. The nested synchronized on the same lock
                // re-enters, because JVM monitors are reentrant.
                synchronized(d.lock) {
                    if (!d.released) {
                        val i2 = d.pending - 1L
                        d.pending = i2
                        // Traced cases: pending 3 becomes 2 and nothing else happens; 1 becomes 0
                        // and finish runs; 0 becomes -1, an IllegalStateException is stored as the
                        // failure and finish is not called.
                        if (i2 <= 0L) {
                            if (i2 < 0L) {
                                val illegalStateException = IllegalStateException()
                                synchronized(d.lock) { d.failure = illegalStateException }
                            } else {
                                d.finish()
                            }
                        }
                    }
                }
                return
            }
            23 -> {
                // ApsInterstitialActivity
                com.amazon.aps.ads.activity.ApsInterstitialActivity.b(payload as com.amazon.aps.ads.activity.ApsInterstitialActivity)
                return
            }
            24 -> {
                // Transforms a logged app event request into Conversions API events and posts a batch of them
                val s = payload as com.facebook.s_2
                // Routine steps are logged under the first behavior; credential, path and send
                // errors are logged under the second.
                val loggingBehavior = x.APP_EVENTS
                CapiRequests.successCodes
                val loggingBehavior2 = x.DEVELOPER_ERRORS
                val b = s.b
                // The path must split into exactly two parts on "/". For example "a/b" proceeds,
                // while "a" or "a/b/c" goes to the error log at the end of this branch.
                val strArr = if (b != null) b.split("/") else null
                if (strArr != null && strArr.size == 2) {
                    // If the credentials were never set, reading them throws
                    // UninitializedPropertyAccessException. The error is logged and the branch
                    // returns before anything is queued or sent.
                    val url = try {
                        "${CapiRequests.credentials.baseUrl}/capi/${CapiRequests.credentials.datasetId}/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        t_2.c.r(loggingBehavior2, "CAPITransformerWebRequests", "\n Credentials not initialized Error when logging: \n%s", e)
                        return
                    }
                    val jSONObject = s.c
                    // Stays null when there is no request JSON or the event type is not
                    // recognised, and then nothing is queued or posted.
                    var requestEvents: List<Map<String, Any?>>? = null
                    if (jSONObject != null) {
                        val value = y.s(jSONObject).toMutableMap()
                        // s.e must be non-null here, or the !! throws; its value replaces any
                        // custom_events key already in the copied map.
                        value["custom_events"] = s.e!!
                        val sbEventsInfo = StringBuilder()
                        // Builds one "key : value" line per entry, only for the debug log.
                        for (key in value.keys) {
                            sbEventsInfo.append(key)
                            sbEventsInfo.append(" : ")
                            sbEventsInfo.append(value[key])
                            sbEventsInfo.append(System.getProperty("line.separator"))
                        }
                        t_2.c.r(loggingBehavior, "CAPITransformerWebRequests", "\nGraph Request data: \n\n%s \n\n", sbEventsInfo)
                        CapiMappings.appEventFields
                        // Four accumulators: user fields, app fields (sent as app_data), per-event
                        // entries, and the data processing options copied through as they are.
                        val user_data = LinkedHashMap<String, Any?>()
                        val action_source = LinkedHashMap<String, Any?>()
                        val appEvents = ArrayList<Map<String, Any?>>()
                        val unprocessedData = LinkedHashMap<String, Any?>()
                        val eventsInfo = value
                        // The map must hold a String under "event"; a missing or non-String value
                        // makes this cast throw.
                        val value1 = eventsInfo["event"] as String
                        // "MOBILE_APP_INSTALL" gives 1 and "CUSTOM_APP_EVENTS" gives 2. Anything
                        // else gives 3, which skips all field handling and leaves requestEvents
                        // null.
                        val g12 = when {
                            kotlin.jvm.internal.Intrinsics.areEqual(value1, "MOBILE_APP_INSTALL") -> 1
                            kotlin.jvm.internal.Intrinsics.areEqual(value1, "CUSTOM_APP_EVENTS") -> 2
                            else -> 3
                        }
                        if (!(g12 == 3)) {
                            for (key in eventsInfo.keys) {
                                val value2 = eventsInfo[key]
                                val values = AppEventField.values()
                                val length = values.size
                                var i = 0
                                var d2: AppEventField? = null
                                // A linear search for the AppEventField whose key equals the map
                                // key; d2 ends as null when none matches.
                                while (true) {
                                    if (i < length) {
                                        d2 = values[i]
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(d2.key, key)) { break }
                                        i++
                                        continue
                                    } else { d2 = null; break }
                                }
                                // Keys known as app event fields are handled only by their mapping
                                // and never reach the custom event or option checks below.
                                if (d2 != null) {
                                    val obj = CapiMappings.appEventFields[d2]
                                    if (obj != null) {
                                        val e = obj.section
                                        if (e != 0) {
                                            // An ordinal result of 1 sends the value to app_data
                                            // under the mapped name. A result of 0 sends it to
                                            // user data. Other results drop the field.
                                            val i3 = Ordinals.ordinal(e)
                                            if (i3 != 0) {
                                                if (i3 == 1) {
                                                    val d3 = CapiMappings.appEventFields[d2]
                                                    if (d3 != null && d3.target != 0) {
                                                        action_source[org.bidon.sdk.utils.di.e.d(d3.target)] = value2
                                                    }
                                                }
                                            } else if (d2 == AppEventField.USER_DATA) {
                                                try {
                                                    // A USER_DATA value must be a JSON object string,
                                                    // whose entries are merged into user data. A parse
                                                    // failure is logged and only this field is skipped.
                                                    user_data.putAll(y.s(JSONObject(value2 as String)))
                                                } catch (e2: JSONException) {
                                                    t_2.c.r(loggingBehavior, "AppEventsConversionsAPITransformer", "\n transformEvents JSONException: \n%s\n%s", value2, e2)
                                                }
                                            } else {
                                                val d4 = CapiMappings.appEventFields[d2]
                                                if (d4 != null && d4.target != 0) {
                                                    user_data[org.bidon.sdk.utils.di.e.d(d4.target)] = value2
                                                }
                                            }
                                        }
                                    }
                                    continue
                                }
                                // Every key other than a String custom_events in a custom event
                                // request is kept only if it names a data processing option. This
                                // includes custom_events in an install request.
                                if (!(g12 == 2 && key == "custom_events" && value2 is String)) {
                                    // Keeps only the data processing option keys
                                    val options = Ordinals.values(3)
                                    var option = 0
                                    for (candidate in options) {
                                        // Candidates 1 to 3 map to the three option key names, and
                                        // any other candidate throws. For example,
                                        // "data_processing_options_country" matches 2 and is
                                        // copied, while "foo" leaves option at 0 and is dropped.
                                        val sValue = when (candidate) {
                                            1 -> "data_processing_options"
                                            2 -> "data_processing_options_country"
                                            3 -> "data_processing_options_state"
                                            else -> throw NullPointerException()
                                        }
                                        if (sValue == key) {
                                            option = candidate
                                            break
                                        }
                                    }
                                    if (option != 0) unprocessedData[key] = value2
                                    continue
                                }
                                val customEvents = value2 as String
                                val parsedEvents = ArrayList<Map<String, Any?>>()
                                var parseFailed = false
                                try {
                                    // custom_events is read as a JSON array whose elements are
                                    // parsed one by one as JSON object strings.
                                    for (eventJson in y.r(JSONArray(customEvents))) {
                                        parsedEvents.add(y.s(JSONObject(eventJson as String)))
                                    }
                                } catch (e2: JSONException) {
                                    t_2.c.r(loggingBehavior, "AppEventsConversionsAPITransformer", "\n transformEvents JSONException: \n%s\n%s", customEvents, e2)
                                    // One bad element discards the whole array, including the
                                    // events already parsed before it.
                                    parseFailed = true
                                }
                                var customList: ArrayList<Map<String, Any?>>? = null
                                // A failed or empty array adds no custom events, so a custom
                                // request then posts nothing.
                                if (!parseFailed && parsedEvents.isNotEmpty()) {
                                    customList = ArrayList()
                                    for (event in parsedEvents) {
                                        val customData = LinkedHashMap<String, Any?>()
                                        val eventEntry = LinkedHashMap<String, Any?>()
                                        for (eventKey in event.keys) {
                                            var field: CustomEventField? = null
                                            // An event key with no matching CustomEventField, or
                                            // with no mapping, is ignored.
                                            for (candidate in CustomEventField.values()) {
                                                if (candidate.key == eventKey) {
                                                    field = candidate
                                                    break
                                                }
                                            }
                                            val mapping = CapiMappings.customEventFields[field]
                                            if (field != null && mapping != null) {
                                                val target = mapping.target
                                                val section = mapping.section
                                                // Section 3 puts the normalised value into
                                                // custom_data, other non-zero sections drop it, and
                                                // section 0 allows only event name and event time at
                                                // the top level.
                                                if (section != 0) {
                                                    if (section == 3) {
                                                        val name = org.bidon.sdk.utils.di.e.c(target)
                                                        customData[name] = CapiMappings.normalizeValue(event[eventKey]!!, eventKey)!!
                                                    }
                                                } else {
                                                    try {
                                                        val name = org.bidon.sdk.utils.di.e.c(target)
                                                        if (field == CustomEventField.EVENT_NAME && event[eventKey] as String? != null) {
                                                            var eventName = event[eventKey]!! as String
                                                            val standardNames = CapiMappings.standardEventNames
                                                            // A known standard name is swapped for its mapped
                                                            // name, or for "" when the mapped entry is null. An
                                                            // unknown name is kept as written.
                                                            if (standardNames.containsKey(eventName)) {
                                                                val mapped = standardNames[eventName]
                                                                eventName = if (mapped != null) mapped.capiName else ""
                                                            }
                                                            eventEntry[name] = eventName
                                                        } else if (field == CustomEventField.EVENT_TIME && event[eventKey] as Int? != null) {
                                                            eventEntry[name] = CapiMappings.normalizeValue(event[eventKey]!!, eventKey)!!
                                                        }
                                                    } catch (e2: ClassCastException) {
                                                        t_2.c.r(loggingBehavior, "AppEventsConversionsAPITransformer", "\n transformEvents ClassCastException: \n %s ", e2.stackTraceToString())
                                                    }
                                                }
                                            }
                                        }
                                        // custom_data is attached only when it holds at least one
                                        // entry.
                                        if (customData.isNotEmpty()) {
                                            eventEntry["custom_data"] = customData
                                        }
                                        // Every parsed event yields exactly one entry, even if
                                        // none of its keys mapped.
                                        customList.add(eventEntry)
                                    }
                                }
                                if (customList != null) {
                                    appEvents.addAll(customList)
                                }
                            }
                        }
                        if (g12 != 3) {
                            val o = eventsInfo["install_timestamp"]
                            val dMap = LinkedHashMap<String, Any?>()
                            // Shared fields that every outgoing event starts from.
                            dMap["action_source"] = "app"
                            dMap["user_data"] = user_data
                            dMap["app_data"] = action_source
                            dMap.putAll(unprocessedData)
                            val g13 = Ordinals.ordinal(g12)
                            // An ordinal result of 1 with at least one custom event emits one
                            // event per entry. A result of 0 emits a single install event, but
                            // only when install_timestamp is present. Any other case leaves
                            // requestEvents null.
                            if (g13 != 0) {
                                if (g13 == 1 && !appEvents.isEmpty()) {
                                    val list2 = ArrayList<Map<String, Any?>>()
                                    for (info in appEvents) {
                                        val info2 = LinkedHashMap<String, Any?>()
                                        info2.putAll(dMap)
                                        // Event keys are written after the shared fields, so an
                                        // event key with the same name replaces the shared value.
                                        info2.putAll(info)
                                        list2.add(info2)
                                    }
                                    requestEvents = list2
                                }
                            } else if (o != null) {
                                val appEventDict = LinkedHashMap<String, Any?>()
                                appEventDict.putAll(dMap)
                                appEventDict["event_name"] = "MobileAppInstall"
                                appEventDict["event_time"] = o
                                requestEvents = listOf(appEventDict)
                            }
                        }
                    }

                    if (requestEvents != null) {
                        CapiRequests.transformedEvents.addAll(requestEvents)
                        val maxDatasetSize = 1000
                        // The queue keeps at most 1000 events, dropping the oldest first. For
                        // example, 1005 queued gives position 5, and the first five are removed.
                        val position = Math.max(0, CapiRequests.transformedEvents.size - maxDatasetSize)
                        if (position > 0) {
                            CapiRequests.transformedEvents = CapiRequests.transformedEvents.drop(position) as MutableList<Map<String, Any?>>
                        }
                        val maxRequestDatasetSize = 10
                        // At most 10 events are taken from the front and removed from the queue;
                        // the rest wait for later runs. For example, 23 queued sends 10 and leaves
                        // 13.
                        val size2 = Math.min(CapiRequests.transformedEvents.size, maxRequestDatasetSize)
                        val array = CapiRequests.transformedEvents.slice(IntRange(0, size2 - 1))
                        CapiRequests.transformedEvents.subList(0, size2).clear()
                        val document = JSONArray(array)
                        val qs = LinkedHashMap<String, Any?>()
                        qs["data"] = document
                        qs["accessKey"] = CapiRequests.credentials.accessKey
                        val body = JSONObject(qs)
                        // The access key is masked in the logged copy of the request body
                        val loggedBody = JSONObject(body.toString())
                        loggedBody.put("accessKey", "<redacted>")
                        val bodyText = loggedBody.toString(2)
                        t_2.c.r(loggingBehavior, "CAPITransformerWebRequests", "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n", url, s, bodyText)
                        val sBody = body.toString()
                        val headers: Map<String, String> = mapOf("Content-Type" to "application/json")
                        // The handler receives the exact batch that was removed from the queue, so
                        // it is the only place that batch is seen after this point.
                        val handler = CapiResponseHandler(array, 3)
                        var activeConnection: HttpURLConnection? = null
                        try {
                            val connection = URL(url).openConnection() as HttpURLConnection
                            activeConnection = connection
                            connection.requestMethod = "POST"
                            for (key in headers.keys) connection.setRequestProperty(key, headers[key])
                            // True here, because the method was set to POST just above.
                            connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                            // The connect attempt is limited to 60000 ms, which is one minute.
                            connection.connectTimeout = 60000
                            val outputStream = BufferedOutputStream(connection.outputStream)
                            val outputWriter = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                            outputWriter.use { writer ->
                                writer.write(sBody)
                                writer.flush()
                            }
                            outputStream.close()
                            val sb = StringBuilder()
                            // The body is read only for status codes in the success set; for any
                            // other code the handler receives an empty string with that code.
                            if (CapiRequests.successCodes.contains(connection.responseCode)) {
                                val bufferedReader = BufferedReader(InputStreamReader(connection.inputStream, "UTF-8"))
                                bufferedReader.use { reader ->
                                    var line: String? = null
                                    while ((reader.readLine().also { line = it }) != null) {
                                        sb.append(line)
                                    }
                                }
                            }
                            val response = sb.toString()
                            t_2.c.r(loggingBehavior, "CAPITransformerWebRequests", "\nResponse Received: \n%s\n%s", response, connection.responseCode)
                            handler.invoke(response, connection.responseCode)
                        } catch (e: UnknownHostException) {
                            t_2.c.r(loggingBehavior, "CAPITransformerWebRequests", "Connection failed, retrying: \n%s", e.toString())
                            // An unknown host is passed to the handler as a null response with
                            // code 503.
                            handler.invoke(null, 503)
                        } catch (e: IOException) {
                            // Any other IOException is only logged, and the handler is not called,
                            // so the removed batch goes no further from here.
                            t_2.c.r(loggingBehavior2, "CAPITransformerWebRequests", "Send to server failed: \n%s", e.toString())
                        } finally {
                            // Runs on every path once a connection object exists.
                            activeConnection?.disconnect()
                        }
                    }
                } else {
                    t_2.c.r(loggingBehavior2, "CAPITransformerWebRequests", "\n GraphPathComponents Error when logging: \n%s", s)
                }
                return
            }
            25 -> {
                // VerveBannerAdapter
                com.ironsource.adapters.verve.banner.VerveBannerAdapter.a(payload as com.ironsource.adapters.verve.banner.VerveBannerAdapter)
                return
            }
            26 -> {
                // EventTask, skipped while its class is marked as crashing
                val h = payload as EventTask
                // While EventTask is listed as crashing the job is skipped entirely. Otherwise any
                // Throwable is handed to CrashShield together with the class.
                if (!CrashShield.crashingClasses.contains(EventTask::class.java)) {
                    try { h.process() } catch (th: Throwable) { CrashShield.handleThrowable(EventTask::class.java, th) }
                }
                return
            }
            else -> {
                // GameScene: polls every second and doubles the interval after each attempt
                val gameScene = payload as puzzle.GameScene
                // The loop runs until other code sets askStarted to true; resetting it first makes
                // a new run wait even if an earlier one had finished.
                puzzle.GameScene.askStarted = false
                while (!puzzle.GameScene.askStarted) {
                    try {
                        Thread.sleep(1000L)
                        // Checked once a second. For example, with a 30000 ms interval the first
                        // action comes after just over 30 s, the next after 60000 ms, and then
                        // 120000 ms.
                        if (System.currentTimeMillis() - gameScene.startTime > puzzle.GameScene.askIntervalMs) {
                            if (com.obnevo.worldpuzzle.Game.instance != null) {
                                if (Appodeal.isLoaded(128)) {
                                    com.obnevo.worldpuzzle.Game.instance.runOnUiThread(lp(13))
                                }
                            }
                            // The timer restarts and the interval doubles whether or not the task
                            // was posted, and the doubled interval is static, so it carries over
                            // to later scenes.
                            gameScene.startTime = System.currentTimeMillis()
                            puzzle.GameScene.askIntervalMs *= 2L
                        }
                    } catch (e2: InterruptedException) {
                        // Interruption is only printed and the loop continues; the loop stops only
                        // when askStarted becomes true.
                        e2.printStackTrace()
                    }
                }
                // Cleared only after the loop exits.
                puzzle.GameScene.askThread = null
                return
            }
        }
    }
}
