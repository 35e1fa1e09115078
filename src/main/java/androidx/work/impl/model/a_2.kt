/*
 * Packs many unrelated one-argument callbacks into a single function object, choosing the body by
 * the integer b and casting the two captured values c and d and the call argument to the types
 * that body expects. Some branches forward to static helpers of Room DAO classes or ad SDK classes
 * and return their results. Others fill a JsonObjectBuilder, update UI or ad state, or build a
 * descriptor. No state is shared between branches; each call reads only b, c, d and its argument.
 */
package androidx.work.impl.model

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci_2
import com.inmobi.media.gk
import com.inmobi.media.va
import com.moloco.sdk.internal.publisher.t0_2
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import descriptors.DescriptorBuilder
import handler.HandlerScheduler
import kotlinx.serialization.KSerializer
import app.media4.SwitchRunnable
import org.bidon.sdk.ads.banner.render.AdRendererImpl
import sync.LockWaiter
import sync.SuspendLock

/**
 * Single-argument function whose body is selected by [b]; [c] and [d] are the captured values.
 */
class a_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch trusts that b was paired with c and d of matching types, so a mismatch fails
     * with ClassCastException at the first cast. Any b outside 0 to 27, negatives included, falls
     * through to the descriptor-building else branch rather than failing.
     */
    override fun invoke(p1: Any?): Any? = when (b) {
        // Branches 0 to 7 pass the two captured values and the connection argument to DAO helpers
        // and return whatever those helpers return.
        0 -> DependencyDao_Impl.b(c as DependencyDao_Impl, d as Dependency, p1 as SQLiteConnection)
        1 -> PreferenceDao_Impl.c(c as PreferenceDao_Impl, d as Preference, p1 as SQLiteConnection)
        2 -> SystemIdInfoDao_Impl.e(c as SystemIdInfoDao_Impl, d as SystemIdInfo, p1 as SQLiteConnection)
        3 -> WorkNameDao_Impl.c(c as WorkNameDao_Impl, d as WorkName, p1 as SQLiteConnection)
        4 -> WorkProgressDao_Impl.d(c as WorkProgressDao_Impl, d as WorkProgress, p1 as SQLiteConnection)
        // Unlike the other DAO branches, branches 5 and 6 capture a value and a String instead of
        // a DAO instance and an entity.
        5 -> WorkSpecDao_Impl.R(c as Data, d as String, p1 as SQLiteConnection)
        6 -> WorkSpecDao_Impl.d(c as WorkInfo.State, d as String, p1 as SQLiteConnection)
        7 -> WorkTagDao_Impl.a(c as WorkTagDao_Impl, d as WorkTag, p1 as SQLiteConnection)
        8 -> {
            val countryCode = c as String
            val maxAd = d as MaxAd
            val builder = p1 as JsonObjectBuilder
            // Copies the country code and the ad's fields into the builder under fixed keys,
            // passing nullable ad fields as they are.
            builder.hasValue("country_code", countryCode)
            builder.hasValue("placement", maxAd.placement)
            builder.hasValue("network_name", maxAd.networkName)
            builder.hasValue("network_placement", maxAd.networkPlacement)
            builder.hasValue("dsp_name", maxAd.dspName)
            builder.hasValue("ad_unit_id", maxAd.adUnitId)
            builder.hasValue("creative_identifier", maxAd.creativeId)
            builder.hasValue("ad_review_creative_identifier", maxAd.adReviewCreativeId)
            builder.hasValue("dsp_identifier", maxAd.dspId)
            builder.hasObject("bidon_data", jsonObject(androidx.room.d(maxAd, 8)))
            Unit
        }
        9 -> {
            val keys = c as Set<String>
            val networkResponse = d as MaxNetworkResponseInfo
            val headersBuilder = p1 as JsonObjectBuilder
            // Writes one entry per key in the set, even when credentials are missing; with keys
            // {"a", "b"} and null credentials, both keys are written with null values.
            for (key in keys) {
                val headerValue = networkResponse.credentials?.get(key)
                headersBuilder.hasValue(key, headerValue)
            }
            Unit
        }
        10 -> {
            val disclosureScene = c as com.appodeal.ads.nativead.a_2
            val r = d as androidx.room.c
            val assets = p1 as MediaAssets
            // The icon, main image and video are copied before r is invoked, so r runs only after
            // the assets are in place.
            disclosureScene.b.mediaAssets.also {
                it.icon = assets.icon
                it.mainImage = assets.mainImage
                it.video = assets.video
            }
            r.invoke()
            Unit
        }
        11 -> {
            val sp = c as SharedPreferences
            val prefix = d as String
            val builder = p1 as JsonObjectBuilder
            // Only entries whose keys pass the check against prefix are copied, with each value
            // written unchanged; an empty preferences map writes nothing.
            sp.all.filterKeys { kotlin.text.a0_2.r(it, prefix, false) }.forEach { (key, value) ->
                builder.hasValue(key, value)
            }
            Unit
        }
        12 -> {
            val cache = c as com.appodeal.consent.cache.b_2
            val prefix = d as String
            val builder = p1 as JsonObjectBuilder
            // Same filtering and copying as branch 11, but the entries are read from the captured
            // cache object.
            cache.b.all.filterKeys { kotlin.text.a0_2.r(it, prefix, false) }.forEach { (key, value) ->
                builder.hasValue(key, value)
            }
            Unit
        }
        13 -> {
            val listener = c as com.moloco.sdk.internal.publisher.e
            val ad = d as com.moloco.sdk.internal.publisher.d
            // The Boolean argument is only cast, not read, so completion is reported for both true
            // and false, while a non-Boolean argument throws.
            p1 as Boolean
            listener.onRewardedVideoCompleted(ad.c.createAdInfo())
            Unit
        }
        14 -> {
            val listener = (c as m_2).i
            val callback = d as t0_2
            when (val typedError = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d) {
                // compareAndSet takes effect only while the value is still null, so after the
                // first of these three events, later ones leave it unchanged.
                b_2.e, b_2.a, b_2.c -> listener.compareAndSet(null, true)
                b_2.g -> callback.a(true)
                b_2.b -> callback.a(false)
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a -> callback.a()
                is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c -> callback.a(typedError.a)
                // These two event values are deliberately ignored, while any other value reaches
                // the else branch and throws.
                b_2.f, b_2.d -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        15 -> {
            val cleanup = c as () -> Unit
            val errorCallback = d as j_2?
            val errorMessage = p1 as String
            // Cleanup always runs first; when no error callback was captured, the message is
            // dropped after cleanup.
            cleanup.invoke()
            errorCallback?.a(errorMessage)
            Unit
        }
        16 -> {
            val current = c as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
            val callback = d as (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d) -> Unit
            val coordinates = p1 as LayoutCoordinates
            val window = current.a
            // Converts root-relative pixels to density-independent units: an x of 300.7 px is
            // truncated to 300, and at density 2.0 gives 150.0.
            val offset = coordinates.positionInRoot()
            val density = Resources.getSystem().displayMetrics.density
            val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(
                offset.x.toInt() / density,
                offset.y.toInt() / density,
            )
            // Size is divided without truncation, so a 301 px height at density 2.0 becomes 150.5.
            val height = coordinates.size.height / density
            val width = coordinates.size.width / density
            val bounds = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h(width, height)
            val next = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d(window, position, bounds)
            // The callback fires only for a laid-out node with positive width and height whose
            // geometry differs from the current one by equals, so zero-sized passes and unchanged
            // layouts are skipped.
            if (height > 0f && width > 0f && next != current) {
                callback.invoke(next)
            }
            Unit
        }
        17 -> {
            val callback = c as (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d) -> Unit
            val geometry = d as MutableState<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d>
            val next = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
            // The state is written before the callback runs, so any reader of the state sees the
            // same geometry the callback receives.
            geometry.value = next
            callback.invoke(next)
            Unit
        }
        18 -> {
            val loader = c as (Context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2) -> View
            val content = d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2
            val context = p1 as Context
            // This branch returns the created View instead of Unit.
            loader.invoke(context, content)
        }
        // Branches 19 to 22 forward the captured object, the second captured value and the
        // argument to static helpers and return their results.
        19 -> Hc.a(
            c as Hc,
            d as AdMetaInfo,
            p1 as InMobiNative,
        )
        20 -> Hc.a(
            c as Hc,
            d as InMobiAdRequestStatus,
            p1 as InMobiNative,
        )
        21 -> Hc.a(
            c as Hc,
            d as gk,
            p1 as InMobiNative,
        )
        22 -> va.a(
            c as va,
            d as Ff,
            p1 as ci_2,
        )
        23 -> {
            val runnable = d as SwitchRunnable
            (c as HandlerScheduler).handler.removeCallbacks(runnable)
            Unit
        }
        24 -> {
            val firstCallback = c as ((Any?) -> Unit)?
            val secondCallback = d as (Any?) -> Unit
            // Both callbacks get the same argument, the optional one first, and the branch returns
            // the second callback's result.
            firstCallback?.invoke(p1)
            secondCallback.invoke(p1)
        }
        // Branches 25 and 26 forward to static renderer helpers and return their results.
        25 -> AdRendererImpl.a(
            c as AdRendererImpl,
            d as Activity,
            p1 as Activity,
        )
        26 -> AdRendererImpl.e(
            c as AdRendererImpl,
            d as () -> Unit,
            p1 as Point,
        )
        27 -> {
            val token = d as LockWaiter
            (c as SuspendLock).unlock(token.owner)
            Unit
        }
        else -> {
            // Adds an element named key with the key serializer's descriptor, then an element
            // named value with the value serializer's descriptor, in that order.
            val keySerializer = c as KSerializer<*>
            val valueSerializer = d as KSerializer<*>
            val builder = p1 as DescriptorBuilder
            DescriptorBuilder.addElement(builder, "key", keySerializer.descriptor)
            DescriptorBuilder.addElement(builder, "value", valueSerializer.descriptor)
            Unit
        }
    }
}
