/*
 * Holds a stateless set of helpers plus inert or pass-through implementations of several callback
 * interfaces. The URL helper fills `%%NAME%%` placeholders in a template from macro/value pairs,
 * then blanks any leftover `%%CB_...%%` placeholders. The JSON helpers turn optional request JSON
 * into BidMachine custom and targeting parameters. The remaining helpers do two jobs: one marshals
 * a list into Bundle bytes, and the others report whether a class can be loaded, logging the
 * reason when it cannot.
 */
package adapter.chartboost

import android.os.Bundle
import android.os.Parcel
import app.ads2.Log2
import app.ads2.LogLevel
import cache.CacheKeyUpdater
import com.appodeal.ads.x2_2
import com.google.common.collect.ImmutableList
import extractor.SeekTimestampConverter
import io.bidmachine.BidToken
import io.bidmachine.CustomParams
import io.bidmachine.ExpirationListener
import io.bidmachine.TargetingParams
import io.bidmachine.x0_2
import io.bidmachine.y0_2
import io.sentry.ILogger
import io.sentry.q6
import io.sentry.s5
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import logging.Logger2
import org.json.JSONObject
import player.labels.DelegatingUrlLoader
import player.labels.ModelLoader
import player.labels.ModelLoaderFactory
import player.labels.ModelUrl
import player.labels.Tile2

class BidUtils : CacheKeyUpdater, SeekTimestampConverter,
    ExpirationListener, ModelLoaderFactory {

    /**
     * Takes an argument it never stores; neither constructor sets up any state.
     */
    constructor(ignored: Any?)

    constructor()

    /**
     * Takes the loader the factory builds for ModelUrl-to-InputStream and wraps it in a
     * DelegatingUrlLoader.
     */
    override fun build(factory: Tile2): ModelLoader {
        return DelegatingUrlLoader(factory.build(ModelUrl::class.java, InputStream::class.java), 1)
    }

    /**
     * Identity mapping: a time of 5000 µs converts to a target time of 5000.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return timeUs
    }

    /**
     * Writes nothing to the digest, so the given value never changes the cache key.
     */
    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    /**
     * The cast throws ClassCastException for anything other than a BidToken. The token is logged
     * and its id passed on before its ad request is destroyed.
     */
    override fun onExpired(item: Any) {
        val token = item as BidToken
        Logger2.log("BidTokenManager", x0_2(token, 1))
        y0_2.c(token.id)
        token.destroyAdRequest()
    }

    companion object {

        /**
         * Returns null only for a null url. Example: template `a?p=%%CB_X%%&e=%%CB_ERROR%%`,
         * values CB_X="a b" and CB_ERROR="", encoded. CB_ERROR is removed and CB_X becomes "a+b",
         * giving `a?p=a+b&e=`.
         */
        fun replaceMacros(url: String?, params: x2_2, shouldBeEncoded: Boolean, isInvurl: Boolean): String? {
            var resultedUrl = url ?: return null

            // Invurl templates get the literal text "null" for missing values; all other templates
            // get nothing inserted.
            val nullPlaceholder = if (isInvurl) "null" else ""

            params.a().forEach { (macro, value) ->
                val placeholder = "%%$macro%%"
                var macroVal: String? = value

                // Matches any macro whose name contains CB_ERROR, not just exact matches. Such
                // macros are dropped when their value is null or empty, even in invurl mode.
                if (macro.contains("CB_ERROR") && value.isNullOrEmpty()) {
                    resultedUrl = resultedUrl.replace(placeholder, "")
                    return@forEach
                }

                // This value is inserted raw and never URL-encoded. An empty value stays empty;
                // only a null value becomes the null placeholder.
                if (macro == "CB_BASE64_ADM") {
                    resultedUrl = resultedUrl.replace(placeholder, macroVal ?: nullPlaceholder)
                    return@forEach
                }

                if (macroVal.isNullOrEmpty()) {
                    macroVal = null
                } else if (shouldBeEncoded) {
                    try {
                        macroVal = URLEncoder.encode(macroVal, StandardCharsets.UTF_8.name())
                    } catch (e: UnsupportedEncodingException) {
                        // On failure, the unencoded value is still substituted below.
                        Log2.log(
                            LogLevel.ERROR,
                            "Failed to URL encode macro value: $macroVal. Error: ${e.message}",
                            e
                        )
                    }
                }
                resultedUrl = resultedUrl.replace(
                    placeholder,
                    macroVal ?: nullPlaceholder
                )
            }

            // Only uppercase letters, digits and underscores are matched after `CB_`, so a
            // placeholder such as `%%CB_x%%` survives.
            val remainingPlaceholderRegex = "%%CB_[A-Z0-9_]+%%".toRegex()
            resultedUrl = remainingPlaceholderRegex.replace(resultedUrl, nullPlaceholder)

            return resultedUrl
        }

        /**
         * Always adds mediation_mode=bidon first. It then copies each custom_parameters entry
         * whose optString form is non-empty.
         */
        fun buildCustomParams(customParams: JSONObject?): CustomParams {
            val result = CustomParams().apply {
                addParam_3("mediation_mode", "bidon")
            }
            customParams?.optJSONObject("custom_parameters")?.let { params: JSONObject ->
                val keys: Iterator<String> = params.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = params.optString(key)
                    if (value.isNotEmpty()) {
                        result.addParam_3(key, value)
                    }
                }
            }
            return result
        }

        /**
         * A null JSON object, or missing or empty arrays, yield a TargetingParams with nothing
         * blocked.
         */
        fun buildTargetingParams(targetingParams: JSONObject?): TargetingParams {
            return TargetingParams().apply {
                targetingParams?.let { getStringList("bcat", it) }?.forEach { value ->
                    this.addBlockedAdvertiserIABCategory(value)
                }
                targetingParams?.let { getStringList("badv", it) }?.forEach { value ->
                    this.addBlockedAdvertiserDomain(value)
                }
                targetingParams?.let { getStringList("bapps", it) }?.forEach { value ->
                    this.addBlockedApplication(value)
                }
            }
        }

        /**
         * The first parameter is the JSON key to read. Empty strings are skipped, and null is
         * returned both when the key is not an array and when no non-empty entry remains.
         */
        fun getStringList(fbBidAdResponse: String, from: JSONObject): List<String>? {
            from.optJSONArray(fbBidAdResponse)?.let { array ->
                return buildList {
                    for (i in 0 until array.length()) {
                        array.optString(i)
                            .takeIf { it.isNotEmpty() }
                            ?.also { add(it) }
                    }
                }.takeIf { it.isNotEmpty() }
            }
            return null
        }

        /**
         * Each converted item is cast to Bundle, so a non-Bundle result throws ClassCastException.
         * The list goes under "c" and the expiration under "d".
         */
        fun serializeBundles(expiration: Long, immutableList: ImmutableList<*>): ByteArray {
            val toBundle = androidx.media3.common.a_2(26)
            val bundles = ArrayList<Bundle>(immutableList.size)
            for (item in immutableList) {
                bundles.add(toBundle.apply(item) as Bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", expiration)

            // The parcel is recycled only after marshall has produced the byte array, so the
            // returned bytes stay valid.
            val obtain = Parcel.obtain()
            obtain.writeBundle(bundle)
            val marshall = obtain.marshall()
            obtain.recycle()
            return marshall
        }

        /**
         * Null options mean a null logger, so failures are not logged.
         */
        fun isClassAvailableInHub(options: q6?, className: String): Boolean {
            return isClassAvailable(className, options?.logger)
        }

        fun isClassAvailable(className: String, logger: ILogger?): Boolean {
            return loadClassSafely(className, logger) != null
        }

        /**
         * Class.forName also runs static initialization. A failure there, other than the two named
         * cases, lands in the Throwable branch and is logged as an error. A missing class is
         * logged only at INFO level.
         */
        fun loadClassSafely(className: String, logger: ILogger?): Class<*>? {
            try {
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                logger?.g(s5.INFO, "Class not available: $className")
                return null
            } catch (e: UnsatisfiedLinkError) {
                logger?.b(s5.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
                return null
            } catch (t: Throwable) {
                logger?.b(s5.ERROR, "Failed to initialize $className", t)
                return null
            }
        }
    }
}
