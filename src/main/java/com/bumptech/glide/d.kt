/*
 * Collects static helpers, exposed to Java through @JvmStatic in the companion of an abstract
 * class whose subclasses only have to supply two ad-loading entry points. The helpers hold no
 * state of their own and do not call one another; each takes its inputs, reads platform services
 * or global holders where needed, and returns a value or reports through a callback. They cover
 * routing an ad unit to a loader, building and validating a JSON format, wiring an ad show
 * listener, assembling a device and session snapshot, building report records, and small utilities
 * for URIs, reflection, closing, image decoding and text segments. The report builders and
 * createReportFromFile share one convention: the file name prefix written when a report is created
 * is what decides its type when it is read back from its file.
 */
package com.bumptech.glide

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.BatteryManager
import android.os.StatFs
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils

import androidx.exifinterface.media.ExifInterface

import com.adjust.sdk.Adjust
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.s5
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.e0_2
import com.moloco.sdk.internal.m_2
import com.moloco.sdk.internal.n_2
import com.moloco.sdk.internal.publisher.e1
import com.moloco.sdk.internal.services.q_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener

import app.ads2.ClientInfo
import app.ads2.ConsentManager
import app.ads2.DeviceBattery
import app.ads2.EnvironmentData
import app.ads2.LogLevel2
import app.ads2.Logger2
import app.ads2.OrientationSwitchMap
import app.ads2.SessionInfo

import adrequest.AdUnitParams
import callbacks.AdLoadCallback
import checks.Checks
import errors.UnexpectedBranchException
import failures.Failures
import imaging.ImageErrors
import kinds.AbstractPolymorphicKind
import kinds.AbstractPrimitiveKind
import kinds.CollectionKind
import kinds.EnumKind
import kinds.GeneralKind
import markup.StyledSegment
import modules.EmptyModuleHolder
import modules.ModuleImpl
import reports.ReportData
import reports.ReportFiles
import reports.ReportType
import validation.Validation

import json.codec.Cell
import json.codec.DiscriminatorMode
import json.codec.FormatBuilder
import json.codec.FormatConfiguration
import json.codec.JsonFormat

import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.IOException

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

import org.json.JSONArray

abstract class d {

    companion object{

        /**
         * Each path makes exactly one outgoing call: a null unit or blank markup fails with
         * IncorrectAdunit, and any other unit is handed to one of the loader's two entry points,
         * after which this method reports nothing itself.
         */
        @JvmStatic
        fun loadMraidAd(
            context: Context,
            params: UnifiedAdParams,
            adUnit: com.appodeal.ads.adapters.iab.mraid.unified.a_2?,
            callback: UnifiedAdCallback,
            loader: com.appodeal.ads.adapters.iab.mraid.unified.j_2
        ) {
            if (adUnit == null) {
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit)
                return
            }
            // The markup is read up front but only matters in the markup branch below.
            val markup = adUnit.f
            // This check wins over the markup check: when it passes, the markup is never examined,
            // so an empty markup does not fail on this path.
            if (e.h(adUnit.e)) {
                loader.c(context, params, adUnit, callback)
                return
            }
            // isEmpty rejects an empty string and getTrimmedLength rejects whitespace-only text,
            // so markup such as "  \n" still ends in IncorrectAdunit.
            if (!TextUtils.isEmpty(markup) && TextUtils.getTrimmedLength(markup) > 0) {
                loader.a(context, params, adUnit, callback, adUnit.f)
            } else {
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit)
            }

        }

        /**
         * Builds a format from the default configuration changed by [builder], then checks the
         * registered polymorphic serializers against that configuration.
         */
        @JvmStatic
        fun createJsonConfig(builder: FormatBuilder.() -> Unit): Cell? {
            // Every builder field is seeded from the default format first, so the builder lambda
            // only has to set what differs from the defaults.
            val defaultFormat = JsonFormat.Default
            val jsonBuilder = FormatBuilder()
            val defaults = defaultFormat.configuration
            jsonBuilder.encodeDefaults = defaults.encodeDefaults
            jsonBuilder.explicitNulls = defaults.explicitNulls
            jsonBuilder.ignoreUnknownKeys = defaults.ignoreUnknownKeys
            jsonBuilder.isLenient = defaults.isLenient
            jsonBuilder.prettyPrint = defaults.prettyPrint
            // The builder starts from the default indent
            val defaultIndent = defaults.prettyPrintIndent
            jsonBuilder.prettyPrintIndent = defaultIndent
            jsonBuilder.coerceInputValues = defaults.coerceInputValues
            jsonBuilder.classDiscriminator = defaults.classDiscriminator
            jsonBuilder.classDiscriminatorMode = defaults.classDiscriminatorMode
            jsonBuilder.allowSpecialFloatingPointValues = defaults.allowSpecialFloatingPointValues
            jsonBuilder.allowStructuredMapKeys = defaults.allowStructuredMapKeys
            jsonBuilder.serializersModule = defaultFormat.serializersModule
            // The lambda runs after seeding, so its assignments win; an empty lambda yields a
            // configuration holding the default values.
            builder.invoke(jsonBuilder)

            // Indent rules: without pretty printing the indent must stay exactly the four-space
            // literal, and with pretty printing any other indent may contain only space, tab, CR
            // and LF. For example, prettyPrint false with indent "\t" fails, prettyPrint true with
            // "\t\t" passes, and "--" fails on its first '-'.
            if (!jsonBuilder.prettyPrint) {
                if("    " != jsonBuilder.prettyPrintIndent){
                    // If the failure call returns, the method returns null, so callers get no
                    // format on any validation failure.
                    Checks.failArgument("Indent should not be specified when default printing mode is used")
                    return null
                }

            } else if ("    " != jsonBuilder.prettyPrintIndent) {
                for (c in jsonBuilder.prettyPrintIndent) {
                    if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                        Validation.failArgument("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${jsonBuilder.prettyPrintIndent}")
                        return null
                    }
                }
            }
            val classDiscriminator = jsonBuilder.classDiscriminator
            val discriminatorMode = jsonBuilder.classDiscriminatorMode
            // The arguments are positional and their order differs from the seeding order above
            // (allowStructuredMapKeys is fourth here), so any change to FormatConfiguration's
            // parameter order must be mirrored in this call.
            val configuration = FormatConfiguration(
                jsonBuilder.encodeDefaults,
                jsonBuilder.ignoreUnknownKeys,
                jsonBuilder.isLenient,
                jsonBuilder.allowStructuredMapKeys,
                jsonBuilder.prettyPrint,
                jsonBuilder.explicitNulls,
                jsonBuilder.prettyPrintIndent,
                jsonBuilder.coerceInputValues,
                classDiscriminator,
                jsonBuilder.allowSpecialFloatingPointValues,
                discriminatorMode
            )
            val module = jsonBuilder.serializersModule
            // The format is built before the module checks, but it is returned only after every
            // check below passes.
            val format = Cell(configuration, module)
            // The empty module skips all module checks; any other module is cast to ModuleImpl, so
            // a module of another class throws ClassCastException here.
            if (module != EmptyModuleHolder.instance) {
                // The checks that depend on the discriminator apply only when its mode is not
                // NONE.
                val useDiscriminator = discriminatorMode != DiscriminatorMode.NONE
                val moduleImpl = module as ModuleImpl
                val iterator = moduleImpl.contextualFactories.entries.iterator()
                // The polymorphic checks run after every contextual factory has been read. A
                // contextual entry with a null value ends in failNull and null.
                while (iterator.hasNext()) {
                    if (iterator.next().value == null) {
                        Checks.failNull()
                        return null
                    }
                }
                // Each base class maps to its registered subclasses; each subclass serializer goes
                // through up to three checks, and the first failure ends the whole method with
                // null.
                for (entry in moduleImpl.polymorphicSerializers.entries) {
                    for (subEntry in (entry.value as Map<*, *>).entries) {
                        val subclass = subEntry.key as KClass<*>
                        val serializer = subEntry.value as KSerializer<*>
                        val descriptor = serializer.descriptor
                        val kind = descriptor.kind
                        // A polymorphic or contextual kind has no concrete shape of its own, so it
                        // cannot be registered as a subclass.
                        if (kind is AbstractPolymorphicKind || kind == GeneralKind.CONTEXTUAL) {
                            Failures.failWithName(
                                subclass.simpleName,
                                "Serializer for ",
                                " can't be registered as a subclass for polymorphic serialization because its kind ",
                                kind,
                                " is not concrete. To work with multiple hierarchies, register it as a base class."
                            )
                            return null
                        }
                        // Lists, maps, primitives and enums are not written as JSON objects, so
                        // with a discriminator there is no place to put the discriminator key.
                        if (useDiscriminator && (kind == CollectionKind.LIST || kind == CollectionKind.MAP
                                    || kind is AbstractPrimitiveKind || kind is EnumKind)
                        ) {
                            Failures.failWithName(
                                subclass.simpleName,
                                "Serializer for ",
                                " of kind ",
                                kind,
                                " cannot be serialized polymorphically with class discriminator."
                            )
                            return null
                        }
                        // An element name equal to the discriminator would collide with the
                        // inserted key; for example, a property named "type" while
                        // classDiscriminator is "type" fails here.
                        if (useDiscriminator) {
                            val elementsCount = descriptor.elementsCount
                            for (index in 0 until elementsCount) {
                                val elementName = descriptor.getElementName(index)
                                if (elementName == classDiscriminator) {
                                    Failures.failWithClass(
                                        subclass,
                                        "Polymorphic serializer for ",
                                        " has property '",
                                        elementName,
                                        "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
                                    )
                                    return null
                                }
                            }
                        }
                    }
                }
                for (entry in moduleImpl.polymorphicDefaultSerializers.entries) {
                    entry.key as KClass<*>
                    entry.value as Function1<*, *>
                }
                for (entry in moduleImpl.polymorphicDefaultDeserializers.entries) {
                    entry.key as KClass<*>
                    entry.value as Function1<*, *>
                }
            }
            return format
        }

        @JvmStatic
        fun createMolocoAdListener(
            onAdClicked: AdShowListener?,
            adLoader: q_2,
            deviceInfoService: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2,
            onAdFinishedSuccessfully: (() -> Unit)?,
            onAdShowFailure: (() -> Unit)?,
            adFormatType: AdFormatType,
            recorder: com.moloco.sdk.acm.recorder.b_2
        ): e1 {
            // Both held values are cast to fixed types, so a value of any other type throws
            // ClassCastException before the listener is built.
            val muteFlow = e0_2.a.value as d0_2
            val soundFlow = n_2.a.value as m_2
            val lossListener = s5(recorder)

            // The arguments are positional: the two values read above sit between onAdShowFailure
            // and adFormatType, and the wrapped recorder goes last, after the recorder itself.
            return e1(
                onAdClicked,
                adLoader,
                deviceInfoService,
                onAdFinishedSuccessfully,
                onAdShowFailure,
                muteFlow,
                soundFlow,
                adFormatType,
                recorder,
                lossListener
            )
        }

        @JvmStatic
        fun collectEnvironmentData(
            clientInfo: ClientInfo,
            session: SessionInfo,
            advertisingId: String?,
            gdprManager: ConsentManager,
            osVersion: String?
        ): EnvironmentData {
            // Before the holder is initialized nothing is gathered: an error is logged and a
            // default EnvironmentData is returned.
            if (!com.facebook.appevents.g.a) {
                Logger2.logError(
                    "EnvironmentManager not initialized. Call EnvironmentManager.init() first.",
                    null
                )
                return EnvironmentData()
            }
            val applicationContext = com.facebook.appevents.g.b
            // Battery falls back to level 0, not charging, when there is no context or the lookup
            // throws; the level comes from the capacity property, a percentage.
            val battery = try {
                if (applicationContext == null) {
                    DeviceBattery(0, false)
                } else {
                    val batteryManager =
                        applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                    val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    val charging = batteryManager.isCharging
                    DeviceBattery(level, charging)
                }
            } catch (e: Exception) {
                Logger2.log(
                    LogLevel2.DEBUG,
                    "Cannot create environment device battery for tracking",
                    e
                )
                DeviceBattery(0, false)
            }

            // Orientation keeps this fallback text when the screen size provider is null or an
            // Exception is thrown in the block, including one from the unmatched branch of the
            // mapping.
            var orientation = "Cannot retrieve orientation"
            try {
                if (!com.facebook.appevents.g.a) {
                    Logger2.logError("EnvironmentManager not initialized. Call init() first.", null)
                }
                val screenSizeProvider = com.facebook.appevents.g.c_3
                if (screenSizeProvider != null) {
                    val screenOrientation = c.e(applicationContext, screenSizeProvider)
                    // The orientation ordinal is translated through orientationMapping; mapped
                    // values 1 to 4 count as portrait, 5 to 8 as landscape, and anything else
                    // throws.
                    orientation = when (OrientationSwitchMap.orientationMapping[screenOrientation.ordinal]) {
                        1, 2, 3, 4 -> "portrait"
                        5, 6, 7, 8 -> "landscape"
                        else -> throw UnexpectedBranchException(0)
                    }
                }
            } catch (e: Exception) {
                Logger2.log(LogLevel2.DEBUG, "Cannot retrieve orientation", e)
            }

            // This holds the available bytes that StatFs reports for the file system holding that
            // cache subdirectory; no context, or a failing StatFs lookup, gives -1.
            val storageInMb = try {
                applicationContext?.let {
                    val filesPath = it.cacheDir.toString() + File.separator + ".chartboost"
                    val statFs = StatFs(filesPath)
                    statFs.availableBytes
                } ?: -1L
            } catch (e: Exception) {
                Logger2.log(
                    LogLevel2.DEBUG,
                    "Cannot create environment device storage for tracking",
                    e
                )
                -1L
            }

            // Heap headroom in whole MiB is max heap minus used heap, where used is total minus
            // free; for example, max 256 MiB, total 64 MiB and free 16 MiB give 256 - 48 = 208,
            // and integer division drops any fraction.
            val ramInMb = try {
                val runtime = Runtime.getRuntime()
                val usedMemInBytes = runtime.totalMemory() - runtime.freeMemory()
                val maxHeapSizeInBytes = runtime.maxMemory()
                val availableHeapSizeInBytes = maxHeapSizeInBytes - usedMemInBytes
                availableHeapSizeInBytes / (1024L * 1024L)
            } catch (e: Exception) {
                Logger2.log(
                    LogLevel2.DEBUG,
                    "Cannot create environment runtime for tracking",
                    e
                )
                -1L
            }

            // Music stream volume as a percentage, truncated: 7 of 15 gives 46. A max of zero is
            // kept out of the division and yields -1, as do a missing context and a failure.
            val volume = try {
                applicationContext?.let {
                    val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    if (streamMaxVolume > 0) {
                        ((streamVolume.toFloat() / streamMaxVolume) * 100).toInt()
                    } else {
                        -1
                    }
                } ?: -1
            } catch (e: Exception) {
                Logger2.log(LogLevel2.DEBUG, "Cannot create environment audio for tracking", e)
                -1
            }

            // True when the ringer is not in normal mode
            val muted = try {
                // Both silent and vibrate ringer modes count as muted; no context or a failure
                // gives false.
                applicationContext?.let {
                    val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
                } ?: false
            } catch (e: Exception) {
                Logger2.log(LogLevel2.DEBUG, "Cannot create environment audio for tracking", e)
                false
            }

            // Only the first output device in the returned array is classified: 0 built-in
            // speaker, 1 wired headphones, 2 Bluetooth A2DP, and 3 for any other type, an empty
            // array, no context or a failure.
            val audioOutput = try {
                applicationContext?.let {
                    val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                    if (devices.isNotEmpty()) {
                        when (devices[0].type) {
                            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> 0
                            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> 1
                            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> 2
                            else -> 3
                        }
                    } else {
                        3
                    }
                } ?: 3
            } catch (e: Exception) {
                Logger2.log(
                    LogLevel2.DEBUG,
                    "Cannot create environment audio output for tracking",
                    e
                )
                3
            }

            // A missing session id becomes placeholder text rather than null.
            val sessionId = session.sessionId ?: "session not ready"
            val sessionCount = session.sessionCount
            // In this method g.c() is called before each field read from g below; keep that
            // pairing when adding further reads.
            com.facebook.appevents.g.c()
            val currentGameSessionId = com.facebook.appevents.g.j

            // GDPR status
            val gdprApplies = gdprManager.getStandard("gdpr")?.getConsentValue()?.toString() ?: "gdpr not available"

            // CCPA status
            val usPrivacyApplies = gdprManager.getStandard("us_privacy")?.getConsentValue()?.toString() ?: "ccpa not available"

            // COPPA status
            val coppaApplies = gdprManager.getStandard("coppa")?.getConsentValue()?.toString() ?: "coppa not available"

            // LGPD status
            val lgpdApplies = gdprManager.getStandard("lgpd")?.getConsentValue()?.toString() ?: "lgpd not available"

            if (!com.facebook.appevents.g.a) {
                Logger2.logError("EnvironmentManager not initialized. Call init() first.", null)
            }
            // The client name prefers the label, then the name, then the literal "unknown".
            val clientName: String = if ("unknown" == "unknown") {
                clientInfo.label ?: clientInfo.name ?: "unknown"
            } else {
                "unknown"
            }

            com.facebook.appevents.g.c()
            val manufacturer = com.facebook.appevents.g.d_3
            com.facebook.appevents.g.c()
            val brand = com.facebook.appevents.g.e
            com.facebook.appevents.g.c()
            val model = com.facebook.appevents.g.f_3
            com.facebook.appevents.g.c()
            val deviceType = com.facebook.appevents.g.g
            com.facebook.appevents.g.c()
            val operatingSystem = com.facebook.appevents.g.h_3
            com.facebook.appevents.g.c()
            val systemVersion = com.facebook.appevents.g.i
            com.facebook.appevents.g.c()
            val biddingVersion = com.facebook.appevents.g.k

            // The session counters and duration are copied as they stand at call time; uptime is
            // milliseconds since boot, not counting deep sleep.
            val rewardedImpressions = session.rewardedImpressions
            val interstitialImpressions = session.interstitialImpressions
            val bannerImpressions = session.bannerImpressions
            val sessionDuration = session.sessionDuration
            val uptime = SystemClock.uptimeMillis()

            // EnvironmentData takes every value positionally, so this order must match its
            // constructor exactly.
            return EnvironmentData(
                sessionId,
                sessionCount,
                osVersion,
                currentGameSessionId,
                "9.10.2",
                gdprApplies,
                usPrivacyApplies,
                coppaApplies,
                lgpdApplies,
                clientName,
                manufacturer,
                brand,
                model,
                deviceType,
                operatingSystem,
                systemVersion,
                biddingVersion,
                advertisingId,
                orientation,
                battery.batteryLevel,
                battery.charging,
                volume,
                muted,
                audioOutput,
                storageInMb,
                ramInMb,
                rewardedImpressions,
                interstitialImpressions,
                bannerImpressions,
                sessionDuration,
                uptime
            )
        }

        /**
         * Check uri is MediaStore's URI
         *
         * @param uri file uri
         * @return true if this is MediaStore's URI
         */
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        /**
         * Reads the private static field defaultInstance of the Adjust class by reflection; the
         * result is true only when the read succeeds and the field is non-null, and a missing
         * field or any other failure is logged and gives false.
         */
        @JvmStatic
        fun isAdjustInitialized(): Boolean {
            var publicInstance: Any? = null
            return runCatching {
                val defaultInstance =
                    Adjust::class.java.getDeclaredField("defaultInstance").apply {
                        isAccessible = true
                    }
                // Passing null as the receiver reads the field as a static one; the value is
                // captured in the outer variable so it can be checked after runCatching.
                publicInstance = defaultInstance.get(null)
            }.onFailure { error ->
                logInternal("AdjustService", "Failed to check is initialized", error)
            }.isSuccess && (publicInstance != null)
        }

        /**
         * Builds an ANR report stamped with the app's versionName and the current time in seconds;
         * a clock of 12345678 ms gives timestamp 12345 and file name anr_log_12345.json, a prefix
         * createReportFromFile maps back to AnrReport.
         */
        @JvmStatic
        fun createAnrReport(
            reason: String?,
            callstack: String?
        ): ReportData {
            val report = ReportData()
            report.type = ReportType.AnrReport

            // No context, or a package lookup that fails with NameNotFoundException, leaves
            // appVersion null.
            val context = com.facebook.l_2.a()
            var version: String?
            if (context != null) {
                val packageName = context.packageName
                val pi: PackageInfo?
                try {
                    pi = context.packageManager.getPackageInfo(packageName, 0)
                    version = pi?.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    version = null
                }
            } else {
                version = null
            }
            report.appVersion = version
            report.reason = reason
            report.callstack = callstack
            // The time is truncated to whole seconds, and the same value feeds both the timestamp
            // field and the file name, so the two always agree.
            val timestamp = System.currentTimeMillis() / 1000
            report.timestamp = timestamp
            report.fileName = StringBuffer("anr_log_").append(java.lang.Long.toString(timestamp)).append(".json").toString()
            return report
        }

        /**
         * Uses the same version lookup as the ANR builder, but takes its reason and callstack from
         * the throwable and its file name prefix from the given type.
         */
        @JvmStatic
        fun createThrowableReport(
            th: Throwable?,
            t: ReportType
        ): ReportData {
            val report = ReportData()
            report.type = t

            val context = com.facebook.l_2.a()
            var version: String?
            if (context != null) {
                val packageName = context.packageName
                val pi: PackageInfo?
                try {
                    pi = context.packageManager.getPackageInfo(packageName, 0)
                    version = pi?.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    version = null
                }
            } else {
                version = null
            }
            report.appVersion = version
            // The reason is the cause's text when a cause exists, otherwise the throwable's own
            // toString; a null throwable gives a null reason.
            report.reason = if (th == null) null else if (th.cause == null) th.toString() else th.cause.toString()

            var callstack: String? = null
            if (th != null) {
                // The frames of each throwable in the chain are appended in order, outermost
                // first, into one JSON array of strings, which is then serialized as the
                // callstack; a null throwable leaves the callstack null.
                val sb = JSONArray()
                var tmp: Throwable? = th
                var previous: Throwable? = null
                // Stops at the end of the cause chain or at a throwable that is its own cause
                while (tmp != null && tmp !== previous) {
                    for (element in tmp.stackTrace) {
                        sb.put(element.toString())
                    }
                    previous = tmp
                    tmp = tmp.cause
                }
                callstack = sb.toString()
            }
            report.callstack = callstack
            val timestamp = System.currentTimeMillis() / 1000
            report.timestamp = timestamp

            val p = StringBuffer()
            // These prefixes match the ones createReportFromFile recognizes, so a written report
            // reads back with the same type; any other type gets "Unknown", which reads back as
            // ReportType.Unknown.
            val prefix: String = when (t) {
                ReportType.AnrReport -> "anr_log_"
                ReportType.CrashShield -> "shield_log_"
                ReportType.ThreadCheck -> "thread_check_log_"
                ReportType.CrashReport -> "crash_log_"
                ReportType.Analysis -> "analysis_log_"
                else -> "Unknown"
            }

            report.fileName = p.append(prefix).append(java.lang.Long.toString(timestamp)).append(".json").toString()
            return report
        }

        /**
         * Closes [closeable]; when [cause] is set, a failure while closing is added to it as suppressed.
         */
        @JvmStatic
        fun useWithSuppression(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing.
            if (closeable != null) {
                // Without a cause, a failure while closing propagates to the caller.
                if (cause == null) {
                    closeable.close()
                    return
                }
                // With a cause, any Throwable from close, Errors included, is attached to it, so
                // the original cause stays the one the caller rethrows.
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Decodes the first length bytes, then reads EXIF orientation from the full array and
         * rotates the bitmap upright; for example, 90 degrees on a 400x300 image gives a 300x400
         * bitmap, and a failed decode throws the ImageErrors exception instead of returning null.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeRotatedBitmap(data: ByteArray, length: Int): Bitmap =
            BitmapFactory.decodeByteArray(data, 0, length, null)?.let { bitmap ->
                val exif = ByteArrayInputStream(data).use { input ->
                    ExifInterface(
                        input
                    )
                }
                // A rotation of 0 returns the decoded bitmap as is, without making a copy.
                exif.rotationDegrees.takeIf { it != 0 }?.let { rotation ->
                    Matrix().run {
                        postRotate(rotation.toFloat())
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, this, false)
                    }
                } ?: bitmap
            } ?: throw ImageErrors.create("Could not decode image data", IllegalStateException())


        @JvmStatic
        fun createReportFromFile(file: File): ReportData {
            // The type comes from the file name alone; the other fields come from the JSON that
            // ReportFiles.readReport returns for that name, so a failed read still yields a report
            // carrying the name and type.
            val report = ReportData()
            val name = file.name
            report.fileName = name

            // The prefixes are tested in order and case-sensitively, so "Crash_log_1.json" becomes
            // ReportType.Unknown.
            report.type = when {
                name.startsWith("crash_log_", false) -> ReportType.CrashReport
                name.startsWith("shield_log_", false) -> ReportType.CrashShield
                name.startsWith("thread_check_log_", false) -> ReportType.ThreadCheck
                name.startsWith("analysis_log_", false) -> ReportType.Analysis
                name.startsWith("anr_log_", false) -> ReportType.AnrReport
                else -> ReportType.Unknown
            }

            // The lookup passes only the file name, not the file's full path.
            val reportObj = ReportFiles.readReport(name) ?: return report


            // Missing keys fall back: the timestamp to 0, the strings to null, and featureNames to
            // null when the key is absent or not an array.
            report.timestamp = reportObj.optLong("timestamp", 0)
            report.appVersion = reportObj.optString("app_version", null)
            report.reason = reportObj.optString("reason", null)
            report.callstack = reportObj.optString("callstack", null)
            report.featureNames = reportObj.optJSONArray("feature_names")

            return report
        }

        /**
         * Adds the trimmed slice [start, end) of text with its style; for example, "  hi  " with
         * start 0 and end 6 adds "hi". A slice that trims to empty adds nothing and does not force
         * the Lazy list into existence, and out-of-range indices throw from substring.
         */
        @JvmStatic
        fun addTrimmedSegment(
            segments: Lazy<ArrayList<StyledSegment>>,
            text: String,
            start: Int,
            end: Int,
            style: String?
        ) {
            val content = text.substring(start, end).trim()
            if (content.isEmpty()) {
                return
            }

            val annotatedString = StyledSegment(
       content,style )
            segments.value.add(annotatedString)
        }

        /**
         * The Nothing return type lets callers use this call in expression position, such as in a
         * when branch or after an elvis operator.
         */
        @JvmStatic
        fun throwUnsupportedType(name: String): Nothing {
            throw  java.lang.IllegalArgumentException("Unsupported type: $name. " + "If you wish to display this $name, use androidx.compose.foundation.Image.")
        }
    }

    /**
     * Implemented by subclasses; takes a payload string in addition to the parameters that load
     * receives.
     */
    abstract fun loadWithPayload(
        context: Context,
        payload: String,
        params: AdUnitParams,
        callback: AdLoadCallback,
        listener: org.bidon.yandex.impl.k_2
    )

    /**
     * Implemented by subclasses; the same call as loadWithPayload, but without a payload.
     */
    abstract fun load(
        context: Context,
        params: AdUnitParams,
        callback: AdLoadCallback,
        listener: org.bidon.yandex.impl.k_2
    )

}
