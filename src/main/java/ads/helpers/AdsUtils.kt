/*
 * Bundles static helpers for the ad layer: mediator-dependent timeouts, bid-to-revenue conversion,
 * ad-type names, string and URL utilities, JSON field helpers and text-style resolution. Two
 * helpers share an AtomicLong demand counter, updated with compare-and-set loops, in which
 * Long.MAX_VALUE means unbounded and additions saturate at that value. The HTTP helpers merge
 * cached and network header sets using the end-to-end header rule. They also parse a content-type
 * header into type, subtype and parameters, throwing ContentTypeException on malformed input.
 * Image loading either applies a ready drawable at once or hands the URI to a background executor.
 */
package ads.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import app.ads2.EventPayload
import app.ads2.LogLevel
import app.ads2.Logger2
import app.request.Headers
import app.util.ContentTypeException
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.utils.Log
import executors.AppExecutors
import headers.Figure
import http.ContentType
import http.HeaderValue
import images.ImageCallback
import json.codec.JsonLiteral
import json.codec.JsonObjectBuilder2
import json.codec.JsonPrimitive
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.json.JsonNull
import logging.Logger
import records.LongRecord
import sg.bigo.ads.api.AdBid
import sinks.RecordSink
import styles.TextStyle
import app.tasks.TaskRunnable

internal object AdsUtils {

    /**
     * The three mediator names listed get 8 seconds; any other value, including null, gets 60
     * seconds.
     */
    @JvmStatic
    fun requestTimeout(mediator: String?): Duration = when (mediator) {
        "LevelPlay" -> 8.toDuration(DurationUnit.SECONDS)
        "AdMob" -> 8.toDuration(DurationUnit.SECONDS)
        "MAX" -> 8.toDuration(DurationUnit.SECONDS)
        else -> 60.toDuration(DurationUnit.SECONDS)
    }

    @JvmStatic
    fun impressionLevelData(bid: AdBid?): ImpressionLevelData? {
        // A missing bid yields null rather than an empty data object.
        if (bid == null) {
            return null
        }
        return try {
            // The bid price is treated as eCPM, so revenue is the price of one impression: a price
            // of 2.5 gives revenue 0.0025.
            ImpressionLevelData(ecpm = bid.price, revenue = bid.price / 1000.0)
        } catch (e: Exception) {
            // Any exception from building the data is logged and turned into a null result, so
            // callers never see it thrown.
            Log.log(e)
            null
        }
    }

    /**
     * The five supported ad types map to fixed names; any other type yields null.
     */
    @JvmStatic
    fun adTypeName(type: AdType): String? = when (type) {
        AdType.Interstitial -> "interstitial"
        AdType.Rewarded -> "rewarded_video"
        AdType.Banner -> "banner"
        AdType.Mrec -> "mrec"
        AdType.Native -> "native"
        else -> null
    }

    /**
     * Null and empty are both treated as absent: ("a", "b") gives "a b", ("a", null) gives "a",
     * and (null, "") gives "".
     */
    @JvmStatic
    fun joinWithSpace(first: String?, second: String?): String {
        if (!first.isNullOrEmpty() && !second.isNullOrEmpty()) {
            return "$first $second"
        }
        if (!first.isNullOrEmpty()) {
            return first
        }
        if (!second.isNullOrEmpty()) {
            return second
        }
        return ""
    }

    /**
     * Missing mediation info, or any missing field of it, becomes an empty string, so the map
     * always holds the same three keys.
     */
    @JvmStatic
    fun mediatorFields(sdkConfig: EventPayload): Map<String, String> = mapOf(
        "CB_MEDIATOR_NAME" to (sdkConfig.mediation?.name ?: ""),
        "CB_MEDIATOR_SDK_VERSION" to (sdkConfig.mediation?.sdkVersion ?: ""),
        "CB_MEDIATOR_ADAPTER_VERSION" to (sdkConfig.mediation?.adapterVersion ?: "")
    )

    /**
     * A new LongRecord is built for each call, so the sink never receives a shared record.
     */
    @JvmStatic
    fun sendValue(sink: RecordSink, value: Long) {
        sink.accept(LongRecord().apply { setValue(value) })
    }

    /** Adds [n] to [requested] unless it is unbounded, capping at [Long.MAX_VALUE]; returns the previous value. */
    @JvmStatic
    fun addRequested(requested: AtomicLong, n: Long): Long {
        // The read and the write are retried together until no other thread changed the counter in
        // between; for example, current 5 and n 3 stores 8 and returns 5.
        var current: Long
        do {
            current = requested.get()
            // An unbounded counter stays unbounded and is never written.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
        } while (!requested.compareAndSet(current, addCapped(current, n)))
        return current
    }

    /**
     * The overflow check assumes both operands are non-negative: a wrapped sum turns negative and
     * is reported as Long.MAX_VALUE, e.g. Long.MAX_VALUE - 1 plus 5. A negative sum from any other
     * cause is also reported as Long.MAX_VALUE.
     */
    @JvmStatic
    fun addCapped(first: Long, second: Long): Long {
        val sum = first + second
        return if (sum < 0L) Long.MAX_VALUE else sum
    }

    /**
     * The three mediator names listed get 26 seconds; any other value, including null, gets 60
     * seconds.
     */
    @JvmStatic
    fun loadTimeout(mediator: String?): Duration = when (mediator) {
        "LevelPlay" -> 26.toDuration(DurationUnit.SECONDS)
        "AdMob" -> 26.toDuration(DurationUnit.SECONDS)
        "MAX" -> 26.toDuration(DurationUnit.SECONDS)
        else -> 60.toDuration(DurationUnit.SECONDS)
    }

    @JvmStatic
    fun stringToUrl(spec: String): URL? {
        // An empty spec returns null without parsing, and a malformed one is logged at debug level
        // and also returns null.
        if (spec.length > 0) {
            return try {
                URL(spec)
            } catch (e: Exception) {
                val message = "stringToURL: $spec : $e"
                Logger2.log(LogLevel.DEBUG, message, null)
                null
            }
        }
        return null
    }

    /**
     * A null handler yields null; otherwise every call on the returned object is routed to the
     * handler.
     */
    @JvmStatic
    fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) {
            return null
        }
        // Proxy.newProxyInstance only accepts interfaces, so a class type makes this throw; the
        // proxy is defined in this object's class loader.
        return type.cast(Proxy.newProxyInstance(AdsUtils::class.java.classLoader, arrayOf<Class<*>>(type), handler))
    }

    /** Merges cached headers with the headers of a newer response. */
    @JvmStatic
    fun combineHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
        val builder = Figure(7, 0.toByte())
        // Cached headers go in first, in their original order, followed by the selected network
        // headers.
        for (index in 0 until cachedHeaders.size()) {
            val name = cachedHeaders.name(index)
            val value = cachedHeaders.value(index)
            // A Warning whose value starts with "1" is always dropped. Any other cached header is
            // kept only if it is one of the three content headers, is hop-by-hop, or is absent
            // from the network set. For example, a cached Cache-Control is dropped when the
            // network response also carries Cache-Control, and the network copy is added below.
            if ((!"Warning".equals(name, ignoreCase = true) || !value.startsWith("1")) &&
                ("Content-Length".equals(name, ignoreCase = true) ||
                    "Content-Encoding".equals(name, ignoreCase = true) ||
                    "Content-Type".equals(name, ignoreCase = true) ||
                    !isEndToEnd(name) ||
                    networkHeaders.get(name) == null)
            ) {
                builder.add(name, value)
            }
        }
        // Only end-to-end network headers are added, other than the three content headers, so
        // Content-Length, Content-Encoding and Content-Type always come from the cached set.
        for (index in 0 until networkHeaders.size()) {
            val name = networkHeaders.name(index)
            if (!"Content-Length".equals(name, ignoreCase = true) &&
                !"Content-Encoding".equals(name, ignoreCase = true) &&
                !"Content-Type".equals(name, ignoreCase = true) &&
                isEndToEnd(name)
            ) {
                builder.add(name, networkHeaders.value(index))
            }
        }
        return builder.build()
    }

    @JvmStatic
    fun loadImage(context: Context, view: ImageView?, uri: Uri?, drawable: Drawable?) {
        // A ready drawable takes precedence over the URI; with a null view nothing happens.
        if (drawable != null) {
            view?.setImageDrawable(drawable)
            return
        }
        val callback = ImageCallback(11)
        // The URI must have a non-empty path and the view must be non-null; invalid input is only
        // logged, never thrown.
        if (uri != null && !TextUtils.isEmpty(uri.path)) {
            if (view == null) {
                Logger.error("Target ImageView is null")
                return
            }
            // Decoding runs on the background executor, so this method returns before the image is
            // set.
            AppExecutors.background().execute(TaskRunnable(context, uri, view, callback))
            return
        }
        Logger.error("ImagePath is invalid")
    }

    /**
     * Returns false for the eight hop-by-hop header names, compared case-insensitively, and true
     * for every other name.
     */
    @JvmStatic
    fun isEndToEnd(name: String): Boolean {
        return !"Connection".equals(name, ignoreCase = true) &&
            !"Keep-Alive".equals(name, ignoreCase = true) &&
            !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
            !"Proxy-Authorization".equals(name, ignoreCase = true) &&
            !"TE".equals(name, ignoreCase = true) &&
            !"Trailers".equals(name, ignoreCase = true) &&
            !"Transfer-Encoding".equals(name, ignoreCase = true) &&
            !"Upgrade".equals(name, ignoreCase = true)
    }

    /** Parses a content type header value into type, subtype and parameters. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun parseContentType(value: String): ContentType {
        // Blank input, whether empty or all whitespace, is treated as the wildcard instead of an
        // error.
        if (value.isBlank()) {
            return ContentType.Any
        }
        // Collects one HeaderValue for each comma-separated element; the list is created only when
        // the first element is added.
        val items = lazy(LazyThreadSafetyMode.NONE, org.bidon.sdk.ads.banner.helper.a_2(23))
        var start = 0
        // Each pass of this loop consumes one comma-separated element that begins at start.
        while (start <= value.length - 1) {
            val params = lazy(LazyThreadSafetyMode.NONE, org.bidon.sdk.ads.banner.helper.a_2(24))
            // Marks the first ';' of the element, so the element's value is the text before its
            // parameters; null means no parameters were seen.
            var valueEnd: Int? = null
            var position = start
            outer@ while (true) {
                if (position <= value.length - 1) {
                    val ch = value[position]
                    // Ordinary characters only advance the position; ';' starts a parameter and
                    // ',' ends the element.
                    if (ch != ',') {
                        if (ch != ';') {
                            position++
                            continue
                        }
                        if (valueEnd == null) {
                            valueEnd = position
                        }
                        position++
                        var paramEnd = position
                        // Scans a parameter name up to '=', ';', ',' or the end of input; a name
                        // with no '=' is recorded with an empty value.
                        while (true) {
                            if (paramEnd > value.lastIndex) {
                                com.bumptech.glide.d.n(params, value, position, paramEnd, "")
                                break
                            }
                            val paramChar = value[paramEnd]
                            if (paramChar != ',' && paramChar != ';') {
                                if (paramChar != '=') {
                                    paramEnd++
                                    continue
                                }
                                val valueStart = paramEnd + 1
                                // Yields the position after the value together with the value
                                // text. An unquoted value runs to the next ';' or ',' and is
                                // trimmed. A quoted value may contain ';' and ',', so a/b; x="p;q"
                                // gives x = p;q.
                                val parsed: Pair<Int, String> = run {
                                    // An '=' at the very end of the input gives an empty value.
                                    if (value.length == valueStart) {
                                        return@run valueStart to ""
                                    }
                                    if (value[valueStart] != '"') {
                                        var end = valueStart
                                        while (end <= value.length - 1) {
                                            val c = value[end]
                                            if (c == ',' || c == ';') {
                                                return@run end to value.substring(valueStart, end).trim()
                                            }
                                            end++
                                        }
                                        return@run end to value.substring(valueStart, end).trim()
                                    }
                                    // Skips the opening quote, which sits at paramEnd + 1.
                                    var index = paramEnd + 2
                                    val builder = StringBuilder()
                                    while (index <= value.length - 1) {
                                        val c = value[index]
                                        if (c == '"') {
                                            val afterQuote = index + 1
                                            var next = afterQuote
                                            while (next < value.length && value[next] == ' ') {
                                                next++
                                            }
                                            // A quote counts as closing only when it is followed
                                            // by optional spaces and then the end of input, ';' or
                                            // ','; any other quote is kept as a literal character.
                                            if (next == value.length || value[next] == ';' || value[next] == ',') {
                                                return@run afterQuote to builder.toString()
                                            }
                                        }
                                        if (c == '\\' && index < value.length - 3) {
                                            builder.append(value[index + 1])
                                            index += 2
                                            continue
                                        }
                                        builder.append(c)
                                        index++
                                    }
                                    // When the quote is never closed, the value keeps its leading
                                    // quote and the position is the end of input.
                                    index to "\"" + builder.toString()
                                }
                                val nextPosition = parsed.first
                                com.bumptech.glide.d.n(params, value, position, paramEnd, parsed.second)
                                // Resumes the outer scan right after the value, where the next
                                // character is ';', ',' or the end of input.
                                position = nextPosition
                                continue@outer
                            }
                            com.bumptech.glide.d.n(params, value, position, paramEnd, "")
                            break
                        }
                        // paramEnd rests on the ';' or ',' that ended the name, and the outer loop
                        // handles that character next.
                        position = paramEnd
                        continue
                    }
                    (items.value as ArrayList<HeaderValue>).add(
                        HeaderValue(
                            value.substring(start, valueEnd ?: position).trim(),
                            if (params.isInitialized()) params.value as List<Any?> else emptyList()
                        )
                    )
                    // Steps past the comma so the next element starts after it.
                    position++
                } else {
                    (items.value as ArrayList<HeaderValue>).add(
                        HeaderValue(
                            value.substring(start, valueEnd ?: position).trim(),
                            if (params.isInitialized()) params.value as List<Any?> else emptyList()
                        )
                    )
                }
                // Once the end of input is reached, start equals the length and the outer loop
                // ends.
                start = position
                break
            }
        }
        // Only the last comma-separated element is used, so "text/plain, application/json" parses
        // as application/json.
        val last = (if (items.isInitialized()) items.value as List<HeaderValue> else emptyList()).last()
        val contentType = last.value
        val parameters = last.params
        var slash = contentType.indexOf('/')
        // A value without a slash is accepted only if it is exactly "*", which maps to the
        // wildcard.
        if (slash == -1) {
            if (contentType.trim() != "*") {
                throw ContentTypeException(value)
            }
            return ContentType.Any
        }
        val type = contentType.substring(0, slash).trim()
        if (type.length == 0) {
            throw ContentTypeException(value)
        }
        slash++
        val subtype = contentType.substring(slash).trim()
        // Spaces are checked after trimming, so "te xt/html" is rejected while " text / html " is
        // accepted.
        if (type.contains(' ') || subtype.contains(' ')) {
            throw ContentTypeException(value)
        }
        // An empty subtype or a second slash, as in "a/b/c", is rejected.
        if (subtype.length == 0 || subtype.contains('/')) {
            throw ContentTypeException(value)
        }
        return ContentType(type, subtype, parameters)
    }

    /** Subtracts [n] produced items from [requested] unless it is unbounded. */
    @JvmStatic
    fun consumeProduced(requested: AtomicLong, n: Long) {
        // Works like addRequested in reverse: an unbounded counter is left untouched, and a CAS
        // retry loop applies the subtraction.
        var current: Long
        var remaining: Long
        do {
            current = requested.get()
            if (current == Long.MAX_VALUE) {
                return
            }
            remaining = current - n
            // Over-consumption stores zero after the IllegalStateException is passed on; for
            // example, current 3 and n 5 gives -2, and 0 is written.
            if (remaining < 0L) {
                com.facebook.internal.y.O(IllegalStateException("More produced than requested: $remaining"))
                remaining = 0L
            }
        } while (!requested.compareAndSet(current, remaining))
    }

    @JvmStatic
    fun putBoolean(builder: JsonObjectBuilder2, key: String, value: Boolean?) {
        // A null value is written as JsonNull; otherwise the boolean is wrapped in a JsonLiteral.
        builder.put(key, if (value == null) JsonNull else JsonLiteral(value, false, null))
    }

    @JvmStatic
    fun putNumber(builder: JsonObjectBuilder2, key: String, value: Number?) {
        builder.put(key, JsonPrimitive(value))
    }

    /**
     * Styles are applied through inherit in the order their ids appear; ids that are missing from
     * the map pass null to inherit.
     */
    @JvmStatic
    fun resolveStyle(style: TextStyle?, styleIds: Array<String>?, styles: Map<String, TextStyle?>): TextStyle? {
        if (style == null) {
            // Without a base style, null ids return null and a single id returns the map's own
            // instance, which may be null. Several ids build a fresh TextStyle, while an empty
            // array falls through and returns null.
            if (styleIds == null) {
                return null
            }
            if (styleIds.size == 1) {
                return styles[styleIds[0]]
            }
            if (styleIds.size > 1) {
                val combined = TextStyle()
                for (id in styleIds) {
                    combined.inherit(styles[id])
                }
                return combined
            }
        } else {
            // A base style is mutated in place and returned, so the caller's object changes too.
            if (styleIds != null && styleIds.size == 1) {
                style.inherit(styles[styleIds[0]])
                return style
            }
            if (styleIds != null && styleIds.size > 1) {
                for (id in styleIds) {
                    style.inherit(styles[id])
                }
            }
        }
        return style
    }

    /**
     * A null input gives an empty list; the result never shares storage with the input.
     */
    @JvmStatic
    fun copyList(list: CopyOnWriteArrayList<*>?): CopyOnWriteArrayList<Any?> {
        val result = ArrayList<Any?>()
        if (list != null) {
            // A CopyOnWriteArrayList iterator walks a snapshot, so changes made while copying
            // neither throw nor appear in the result.
            val iterator = list.iterator()
            // each element is copied in order
            while (iterator.hasNext()) {
                result.add(iterator.next())
            }
        }
        return CopyOnWriteArrayList(result)
    }
}
