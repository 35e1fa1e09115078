/*
 * Builds objects whose behavior is selected by the integer `type` that each constructor sets.
 * create() returns a new PooledItem for type 6, and otherwise a new SHA-256 DigestContainer, or
 * null if SHA-256 is unavailable. The first constructor also registers a measurement partner and
 * activates the measurement library with the context. The subtitle, extractor and entry overrides
 * accept nothing and discard output. The companion provides lookups: enum constants by key, value
 * or name with fallbacks, a reflective billing SkuDetailsParams builder wrapper, and parsing of a
 * tracking event from JSON.
 */
package adapter.chartboost

import android.content.Context
import app.ads2.IdentityStorage
import app.ads2.Position
import app.ads2.RawResourceReader
import app.ads2.RenderEngine
import com.iab.omid.library.chartboost.Omid
import com.iab.omid.library.chartboost.adsession.Partner
import config.ConfigSource
import digest.DigestContainer
import entries.DefaultEntry
import errors.ErrorReporter
import extractor.DiscardingTrackOutput
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput
import iap.MapUtils
import iap.SkuDetailsWrapper
import io.bidmachine.media3.common.b_2
import kotlinx.coroutines.CoroutineDispatcher
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import om.ContextStore
import om.TrackingEvent
import org.json.JSONObject
import pooled.PooledItem
import pools.PoolFactory
import provider.Entry
import provider.EntryProvider
import shield.CrashShieldHandler
import state.ActivityStateHolder

class ChartboostFactory : SubtitleParserFactory, EntryProvider, ExtractorOutput, PoolFactory, kotlin.coroutines.f {

    /**
     * Set once per constructor. Only the `(type: Int)` constructor can produce 6; the others fix
     * it at 19, 18, 24 or 13, so create() takes the digest branch for them.
     */
    val type: Int

    constructor(
        context: Context,
        identityStorage: IdentityStorage,
        resourceReader: RawResourceReader
    ) {
        type = 19
        Partner.createPartner("Chartboost", "9.10.2")
        Omid.activate(context)
    }

    constructor(type: Int) {
        this.type = type
    }

    constructor(stateHolder: ActivityStateHolder, dependencies: Dependencies, dispatcher: CoroutineDispatcher) {
        type = 18
    }

    constructor(dependencies: Dependencies, bidUtils: BidUtils) {
        type = 24
    }

    constructor(name: String, configSource: ConfigSource) {
        type = 13
    }

    /**
     * Each call builds a new MessageDigest, so containers never share digest state.
     */
    override fun create(): Any? {
        when (type) {
            6 -> return PooledItem()
            else -> {
                var container: DigestContainer?
                try {
                    container = DigestContainer(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    // The error is reported and null is returned, so callers must handle a null
                    // result.
                    ErrorReporter.report(e)
                    container = null
                }
                return container
            }
        }
    }

    /**
     * No format is supported, so createParser must not be called; it always throws.
     */
    override fun supportsFormat(format: b_2): Boolean {
        return false
    }

    /**
     * Every key maps to the same shared DefaultEntry.
     */
    override fun entryFor(key: String): Entry {
        return DefaultEntry.INSTANCE
    }

    /**
     * Once ContextStore.instance is set, the context argument is ignored. Creation throws
     * NullPointerException if the application context is null.
     */
    fun getInstance(context: Context): ContextStore {
        return synchronized(this) {
            ContextStore.instance ?: ContextStore(Objects.requireNonNull(context.applicationContext))
                .also { ContextStore.instance = it }
        }
    }

    override fun endTracks() {
    }

    override fun getCueReplacementBehavior(format: b_2): Int {
        return 1
    }

    override fun createParser(format: b_2): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun seekMap(seekMap: SeekMap) {
    }

    /**
     * Each call returns a new output that drops all samples, whatever the id or type.
     */
    override fun track(id: Int, trackType: Int): TrackOutput {
        return DiscardingTrackOutput()
    }

    companion object {
        /**
         * A linear search over the constants; returns null when none matches the key.
         */
        fun fromKey(key: String): org.bidon.amazon.g? {
            return org.bidon.amazon.g.values().find { it.b == key }
        }

        /**
         * All four methods and both classes must resolve reflectively, or null is returned. The
         * check before the read is repeated, so the read is skipped if the class is marked as
         * crashing after the write.
         */
        fun findSkuDetailsBuilder(): SkuDetailsWrapper? {
            val paramsClass = MapUtils.findClass("com.android.billingclient.api.SkuDetailsParams")
            val builderClass = MapUtils.findClass("com.android.billingclient.api.SkuDetailsParams\$Builder")
            var wrapper: SkuDetailsWrapper? = null

            if (paramsClass != null && builderClass != null) {
                val newBuilderMethod = MapUtils.findMethod(paramsClass, "newBuilder")
                val setTypeMethod = MapUtils.findMethod(builderClass, "setType", String::class.java)
                val setSkusListMethod = MapUtils.findMethod(builderClass, "setSkusList", List::class.java)
                val buildMethod = MapUtils.findMethod(builderClass, "build")

                if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildMethod != null) {
                    val created = SkuDetailsWrapper(
                        paramsClass,
                        builderClass,
                        newBuilderMethod,
                        setTypeMethod,
                        setSkusListMethod,
                        buildMethod,
                    )
                    // Shared instance is only touched while the class is not marked as crashing
                    if (!CrashShieldHandler.crashingObjects.contains(SkuDetailsWrapper::class.java)) {
                        try {
                            SkuDetailsWrapper.instance = created
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(SkuDetailsWrapper::class.java, e)
                        }
                    }
                    if (!CrashShieldHandler.crashingObjects.contains(SkuDetailsWrapper::class.java)) {
                        try {
                            wrapper = SkuDetailsWrapper.instance
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(SkuDetailsWrapper::class.java, e)
                        }
                    }
                }
            }
            return wrapper
        }

        /**
         * getString and getJSONObject throw JSONException if "name" or "data" is missing. Each
         * data value is stringified. For example, `{"x":1,"y":{"a":true}}` becomes x="1" and
         * y=`{"a":true}`.
         */
        fun parseEvent(sessionId: String, rawDataString: String): TrackingEvent {
            val events = JSONObject(rawDataString)
            val name = events.getString("name")
            val event = events.getJSONObject("data")
            val keys = event.keys()
            val data = mutableListOf<Pair<String, String>>()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = event[key].toString()
                data += key to value
            }
            return TrackingEvent(sessionId, name, data.toMap())
        }

        /**
         * Any unknown value falls back to TOP_LEFT.
         */
        fun fromValue(value: Int): Position {
            return Position.all.find { it.value == value } ?: Position.TOP_LEFT
        }

        /**
         * The match ignores case, so "OPENGL" matches "opengl". Unmatched names give UNKNOWN.
         */
        fun fromName(name: String?): RenderEngine {
            return RenderEngine.all.find { it.value.equals(name, ignoreCase = true) } ?: RenderEngine.UNKNOWN
        }
    }
}
