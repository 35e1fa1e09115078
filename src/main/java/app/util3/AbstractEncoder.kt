/*
 * Defines an abstract kotlinx.serialization encoder plus a companion of unrelated static helpers.
 * In the encoder, each element-level write calls beginElement and then the matching single-value
 * method. Each single-value method ends in encodeValue, which throws unless a subclass overrides
 * it. The companion helpers cover ad price-floor extraction, draining a Room events table in
 * batches, URL path keys, code-to-enum lookup, a Compose system-UI effect and HTTP body reads.
 * They also cover null guards, TLS name parsing, image header parsing that rewinds its input
 * between parsers, reflective window lookup and fatal-error rethrow. The helpers share no state
 * with the encoder or with each other.
 */
package app.util3

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.view.Window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.r3_2
import com.appodeal.ads.utils.Log
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.ResponseInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.l_2

import io.ktor.utils.io.ByteReadChannel
import io.sentry.android.replay.c0_2

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder

import kotlin.jvm.internal.y0_2
import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

import org.json.JSONObject

import vj.i_2
import yj.b_2
import zj.b1_2

/**
 * Subclasses override beginElement to learn which element is next and encodeValue to write values;
 * with neither overridden, every value write throws.
 */
public abstract class AbstractEncoder : Encoder, b_2 {
    /**
     * Sets the pattern for every descriptor-and-index write below: beginElement runs first, then
     * the matching single-value method, so an override of beginElement sees each element before
     * its value reaches encodeValue.
     */
    public override fun A(index: Int, value: Int, descriptor: SerialDescriptor) {
        beginElement(descriptor, index)
        p(value)
    }

    public override fun B(value: Char) {
        encodeValue(value)
    }

    /**
     * The inline element encoder is this same instance, because g returns this; beginElement still
     * runs first so the element position is recorded.
     */
    public override fun C(descriptor: b1_2, index: Int): Encoder {
        beginElement(descriptor, index)
        return g(descriptor.d(index))
    }

    public override fun D(descriptor: SerialDescriptor, index: Int, value: Double) {
        beginElement(descriptor, index)
        u(value)
    }

    public override fun E(descriptor: b1_2, index: Int, value: Short) {
        beginElement(descriptor, index)
        h(value)
    }

    /**
     * Nested structures are written through this same instance, which is why b below has nothing
     * to close.
     */
    public override fun a(descriptor: SerialDescriptor): b_2 {
        return this
    }

    public override fun b(descriptor: SerialDescriptor) {
    }

    public override fun d(descriptor: b1_2, index: Int, value: Byte) {
        beginElement(descriptor, index)
        e(value)
    }

    public override fun e(value: Byte) {
        encodeValue(value)
    }

    /**
     * Only the index is written, boxed as an Int through encodeValue; the descriptor is ignored,
     * so index 2 is passed on as the value 2.
     */
    public override fun f(descriptor: SerialDescriptor, index: Int) {
        encodeValue(index)
    }

    public override fun g(descriptor: SerialDescriptor): Encoder {
        return this
    }

    public override fun h(value: Short) {
        encodeValue(value)
    }

    public override fun <T> i(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: i_2<T>,
        value: T
    ) {
        beginElement(descriptor, index)
        w(serializer, value)
    }

    public override fun j(value: Boolean) {
        encodeValue(value)
    }

    public override fun k(value: Float) {
        encodeValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T : Any> l(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: i_2<T>,
        value: T?
    ) {
        beginElement(descriptor, index)
        // When the serializer's descriptor passes b(), the value, even null, goes straight to w.
        // Otherwise a null value is routed to y, which throws by default, and only a non-null
        // value reaches w.
        if (serializer.descriptor.b()) {
            w(serializer as i_2<T?>, value)
            return
        }
        if (value == null) {
            y()
            return
        }
        w(serializer, value)
    }

    public override fun m(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        beginElement(descriptor, index)
        j(value)
    }

    public override fun n(descriptor: SerialDescriptor, index: Int, value: String) {
        beginElement(descriptor, index)
        s(value)
    }

    public override fun p(value: Int) {
        encodeValue(value)
    }

    public override fun r(descriptor: SerialDescriptor, index: Int, value: Long) {
        beginElement(descriptor, index)
        v(value)
    }

    public override fun s(value: String) {
        encodeValue(value)
    }

    public override fun t(descriptor: b1_2, index: Int, value: Char) {
        beginElement(descriptor, index)
        B(value)
    }

    public override fun u(value: Double) {
        encodeValue(value)
    }

    public override fun v(value: Long) {
        encodeValue(value)
    }

    /**
     * Any subclass that must write nulls has to override this; it is reached from l whenever a
     * null meets a serializer whose descriptor fails b().
     */
    public override fun y() {
        throw vj.h("'null' is not supported by default")
    }

    public override fun z(descriptor: SerialDescriptor, index: Int, value: Float) {
        beginElement(descriptor, index)
        k(value)
    }

    // Hook invoked before each element is written; does nothing by default.
    public open fun beginElement(descriptor: SerialDescriptor, index: Int) {
    }

    /**
     * The message names the runtime class of the value and of this encoder, so a failed write
     * shows which type and which subclass lacked an override.
     */
    public open fun encodeValue(value: Any) {
        val key: String = "Non-serializable " + value::class + " is not supported by " + this::class + " encoder"
        throw vj.h(key)
    }

    companion object {

        @JvmStatic
        public fun combineHash(hashCode: Int, longHashCode: Long): Int {
            val combined: Int = androidx.compose.material.a_2.D(hashCode, 31, longHashCode)
            return combined
        }

        /**
         * Returns null when the response came from the AppodealCustomEvent adapter, when no failed
         * adapter response carries an "appodeal_pf" value, or when any step throws.
         */
        @JvmStatic
        public fun toImpressionLevelData(responseInfo: ResponseInfo): ImpressionLevelData? {
            try {
                if ("com.appodeal.ads.adapters.admobmediation.AppodealCustomEvent" != responseInfo.mediationAdapterClassName) {
                    // Only adapter responses that reported an error are considered.
                    val failedResponses: MutableList<AdapterResponseInfo> = ArrayList()
                    for (adapterResponse in responseInfo.adapterResponses) {
                        if (adapterResponse.adError != null) {
                            failedResponses.add(adapterResponse)
                        }
                    }
                    val priceFloors: MutableList<Double> = ArrayList()
                    for (adapterResponse in failedResponses) {
                        // The "parameter" credential is parsed as a JSON object; a malformed
                        // string makes JSONObject throw, which the catch below turns into a null
                        // result.
                        val string: String? = adapterResponse.credentials.getString("parameter")
                        val priceFloor: Double? = if (string == null) {
                            null
                        } else {
                            y2.b_2.b(JSONObject(string).opt("appodeal_pf"))
                        }
                        if (priceFloor != null) {
                            priceFloors.add(priceFloor)
                        }
                    }
                    // When several failed adapters carry a floor, the one listed last wins, e.g.
                    // floors 1.0 then 2.5 give 2.5.
                    val lastPriceFloor: Double? = priceFloors.lastOrNull()
                    if (lastPriceFloor != null) {
                        val value: Double = lastPriceFloor
                        val adSourceName: String? = responseInfo.loadedAdapterResponseInfo?.adSourceName
                        // The floor is passed both as is and divided by 1000, so 2.5 yields 2.5
                        // and 0.0025, along with the loaded adapter's ad source name.
                        return ImpressionLevelData(null, value, value / 1000.0f, null, null, adSourceName, null, false)
                    }
                }
                return null
            } catch (e: Exception) {
                Log.log(e)
                return null
            }
        }

        // Reads the events table in batches of 900 rows, deleting each batch after it was read,
        // and clears the table once no rows are left.
        @JvmStatic
        public suspend fun readAllEvents(repository: com.moloco.sdk.acm.db.j_2): MutableList<com.moloco.sdk.acm.db.c> {
            val all: MutableList<com.moloco.sdk.acm.db.c> = ArrayList()
            while (true) {
                val database: RoomDatabase = repository.a
                // Each pass asks for at most 900 rows. The loop ends only when a pass returns
                // none, so it relies on the i_2 call below taking the read ids out of the table.
                // For example, 2000 rows are read as 900, 900 and 200 before an empty pass returns
                // all 2000.
                val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM events LIMIT 900", 0)
                // Room rejects this blocking query when called inside a suspending transaction, so
                // this check fails fast instead.
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = DBUtil.query(database, query, false, null)
                val events: MutableList<com.moloco.sdk.acm.db.c>
                try {
                    val columnIndexOrThrow: Int = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val columnIndexOrThrow2: Int = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                    val columnIndexOrThrow3: Int = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
                    val columnIndexOrThrow4: Int = CursorUtil.getColumnIndexOrThrow(cursor, "eventType")
                    val columnIndexOrThrow5: Int = CursorUtil.getColumnIndexOrThrow(cursor, "data")
                    val columnIndexOrThrow6: Int = CursorUtil.getColumnIndexOrThrow(cursor, "tags")
                    // The list is presized to the cursor's row count for this batch.
                    events = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val id: Long = cursor.getLong(columnIndexOrThrow)
                        val name: String? = if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2)
                        val timestamp: Long = cursor.getLong(columnIndexOrThrow3)
                        val eventTypeName: String? = if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4)
                        // A null eventType column throws here through the non-null assertion, and
                        // an unknown name throws from valueOf, aborting the whole read.
                        val eventType: com.moloco.sdk.acm.db.d = com.moloco.sdk.acm.db.d.valueOf(eventTypeName!!)
                        val data: Long? = if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getLong(columnIndexOrThrow5)
                        val tagsString: String? = if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6)
                        // An empty tags string becomes an empty list rather than a list holding
                        // one empty string; a null tags column throws through the assertion.
                        val tags: List<String> = if (tagsString!!.length == 0) {
                            emptyList()
                        } else {
                            tagsString.split(",")
                        }
                        events.add(com.moloco.sdk.acm.db.c(id, name, timestamp, eventType, data, tags))
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                // The cursor is already closed and the query released at this point, even if row
                // mapping threw, so the pooled RoomSQLiteQuery is returned before any write runs.
                if (events.isEmpty()) {
                    CoroutinesRoom.execute(database, true, com.moloco.sdk.acm.db.h(repository, 0))
                    return all
                }
                val ids: MutableList<Long> = ArrayList(events.size)
                for (event in events) {
                    ids.add(event.a)
                }
                // Rows are only added to the result after this write completes, so a failing write
                // leaves the batch out of the returned list.
                CoroutinesRoom.execute(database, true, com.moloco.sdk.acm.db.i_2(repository, ids))
                all.addAll(events)
            }
        }

        @JvmStatic
        public fun toPathKey(url: String): String {
            // An empty URL yields an empty key.
            if (url.length > 0) {
                val normalized: String = if (!url.startsWith("https://") && !url.startsWith("http://")) "https://" + url else url
                val uri: Uri? = Uri.parse(normalized)
                if (uri != null) {
                    val pathSegments: List<String> = uri.pathSegments
                    // Path segments are joined with underscores, so "/a/b" gives "a_b"; a URL with
                    // no path gives "".
                    return pathSegments.joinToString("_")
                }
            }
            return ""
        }

        @JvmStatic
        public fun fromCode(code: Int): m1.x5_2 {
            var match: m1.x5_2? = null
            // A linear scan returning the first entry whose b equals code; when none matches,
            // UNKNOWN is returned instead of null.
            for (entry in m1.x5_2.g) {
                if ((entry as m1.x5_2).b == code) {
                    match = entry
                    break
                }
            }
            return match ?: m1.x5_2.UNKNOWN
        }

        @Composable
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun hideSystemUi(activity: Activity) {
            // Reading the focus state here makes this composable recompose whenever the window
            // gains or loses focus.
            val isWindowFocused: Boolean = LocalWindowInfo.current.isWindowFocused
            // The effect object is rebuilt only when focus or the activity changes; otherwise the
            // remembered one is reused across recompositions.
            val effect: Any = remember(isWindowFocused, activity) {
                r3_2(isWindowFocused, activity, null, 6)
            }
            // Keyed on focus, so the effect is cancelled and relaunched on every focus change.
            LaunchedEffect(isWindowFocused, effect as suspend CoroutineScope.() -> Unit)
        }

        @JvmStatic
        public suspend fun fetchByteReadChannel(response: lg.h): ByteReadChannel {
            val call: lg.c = response.a()
            // The body type is requested without a KType when it cannot be resolved.
            val type: KType? = try {
                typeOf<ByteReadChannel>()
            } catch (e: Throwable) {
                null
            }
            val body: Any? = call.a(gh.a_2(ByteReadChannel::class, type))
            // The cast throws ClassCastException if the call yields a different type.
            return body as ByteReadChannel
        }

        @JvmStatic
        public suspend fun decodeSource(response: lg.h, fallbackCharset: Charset): String {
            val charset: Charset? = com.bumptech.glide.e.l(response)
            // The charset found on the response wins; the caller's fallback is used only when none
            // is found, and a new decoder is made per call because CharsetDecoder keeps state.
            val newDecoder: CharsetDecoder = (charset ?: fallbackCharset).newDecoder()
            val call: lg.c = response.a()
            val type: KType? = try {
                typeOf<sj.j_2>()
            } catch (e: Throwable) {
                null
            }
            val body: Any? = call.a(gh.a_2(sj.j_2::class, type))
            // Decoding is delegated to j with the decoder and the body read as sj.j_2.
            return com.facebook.appevents.j_2.j(newDecoder, body as sj.j_2)
        }

        @JvmStatic
        public fun throwIfNull(argument: Any?, expectedClass: Class<*>) {
            // A non-null argument returns at once; only null reaches the call below with the
            // expected class's canonical name.
            if (argument != null) {
                return
            }
            kotlin.reflect.full.a_2.e(expectedClass.canonicalName)
        }

        /**
         * Same guard as checkProvidesNotNull below, differing only in the message.
         */
        @JvmStatic
        public fun checkComponentNotNull(result: Any?) {
            if (result != null) {
                return
            }
            `in`.o_2.f("Cannot return null from a non-@Nullable component method")
        }

        @JvmStatic
        public fun checkProvidesNotNull(result: Any?) {
            if (result != null) {
                return
            }
            `in`.o_2.f("Cannot return null from a non-@Nullable @Provides method")
        }

        @JvmStatic
        public fun parseTlsVersion(tlsVersion: String): jk.s0? {
            // Matching is exact and case-sensitive on the standard Java names, e.g. "TLSv1.2"
            // gives TLS_1_2 while "tlsv1.2" falls through.
            when (tlsVersion) {
                "SSLv3" -> return jk.s0.SSL_3_0
                "TLSv1" -> return jk.s0.TLS_1_0
                "TLSv1.1" -> return jk.s0.TLS_1_1
                "TLSv1.2" -> return jk.s0.TLS_1_2
                "TLSv1.3" -> return jk.s0.TLS_1_3
            }
            // Any other name is passed to p with a message, and null is returned if that call
            // returns normally.
            fj.f.p("Unexpected TLS version: " + tlsVersion)
            return null
        }

        @JvmStatic
        public fun makeNullable(element: KSerializer<*>): KSerializer<*> {
            // A serializer whose descriptor already passes b() is returned unchanged; any other is
            // wrapped in zj.v0.
            if (element.descriptor.b()) {
                return element
            }
            return zj.v0(element)
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun getOrientation(parsers: List<*>, `is`: InputStream?, byteArrayPool: l_2): Int {
            var orientation: Int = -1
            // A null stream returns -1 without consulting any parser.
            if (`is` == null) {
                return -1
            }
            var stream: InputStream = `is`
            // A stream without mark support is wrapped with the byte array pool so that mark and
            // reset below work.
            if (!stream.markSupported()) {
                stream = p0.a0_2(stream, byteArrayPool)
            }
            // Each parser may read up to 5 MiB before the stream is reset.
            stream.mark(5242880)
            val size: Int = parsers.size
            for (i in 0 until size) {
                val parser: g0.e = parsers[i] as g0.e
                val result: Int = try {
                    // Reset runs in finally so each parser starts from the marked position; an
                    // exception from a parser still propagates to the caller after the reset.
                    parser.f(stream, byteArrayPool)
                } finally {
                    stream.reset()
                }
                // The first result other than -1 wins, e.g. with results -1 then 6, the answer is
                // 6 and later parsers are skipped.
                if (result != -1) {
                    orientation = result
                    break
                }
            }
            return orientation
        }

        @JvmStatic
        public fun findWindow(view: View): Window? {
            val rootView: View = view.rootView
            // Both the class and the field come from lazily initialised values that may be null,
            // in which case no window is found.
            val decorViewClass: Class<*>? = (c0_2.a as Lazy<*>).value as Class<*>?
            if (decorViewClass != null && decorViewClass.isInstance(rootView)) {
                val windowField: Field? = (c0_2.b as Lazy<*>).value as Field?
                if (windowField != null) {
                    // The field is read only when the root view is an instance of the resolved
                    // class, so the value is taken from an object known to declare it.
                    return windowField.get(rootView) as Window
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun getImageType(parsers: List<*>, `is`: InputStream?, byteArrayPool: l_2): ImageHeaderParser.ImageType {
            // Same mark-and-reset scheme as getOrientation, with UNKNOWN rather than -1 as the
            // "not found" value.
            if (`is` == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            var stream: InputStream = `is`
            if (!stream.markSupported()) {
                stream = p0.a0_2(stream, byteArrayPool)
            }
            stream.mark(5242880)
            val size: Int = parsers.size
            for (i in 0 until size) {
                val parser: g0.e = parsers[i] as g0.e
                val type: ImageHeaderParser.ImageType = try {
                    parser.c(stream)
                } finally {
                    stream.reset()
                }
                // The first parser to report a known type decides; UNKNOWN is returned only when
                // all parsers fail to recognise the header.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun getImageTypeFromBuffer(parsers: List<*>, byteBuffer: ByteBuffer?): ImageHeaderParser.ImageType {
            // A null buffer gives UNKNOWN without consulting any parser.
            if (byteBuffer == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            val size: Int = parsers.size
            for (i in 0 until size) {
                val parser: g0.e = parsers[i] as g0.e
                val type: ImageHeaderParser.ImageType = try {
                    // After each parser the position goes back to 0; casting to Buffer binds the
                    // call to Buffer.position(int), which exists on every Java version, rather
                    // than the ByteBuffer override added in Java 9.
                    parser.e(byteBuffer)
                } finally {
                    (byteBuffer as Buffer).position(0)
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        // Only touches the shared string serializer instance.
        @JvmStatic
        public fun ensureInitialized(descriptor: y0_2) {
            zj.l1_2.a
        }

        @JvmStatic
        public fun rethrowIfFatal(t: Throwable) {
            // VirtualMachineError such as OutOfMemoryError, ThreadDeath and LinkageError are
            // rethrown; any other throwable returns normally so the caller can handle it.
            if (t is VirtualMachineError) {
                throw t
            }
            if (t is ThreadDeath) {
                throw t
            }
            if (t is LinkageError) {
                throw t
            }
        }
    }
}
