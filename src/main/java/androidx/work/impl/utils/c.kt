/*
 * Packs many unrelated one-shot actions into one callable type. The integer kind picks a branch of
 * invoke, which casts the two stored values to that branch's types and then runs the matching work
 * or returns its result. The branches range from forwarding to work-manager and ad-network
 * helpers, to building a JSON alternative-name index, reading shared preferences, attaching a
 * controller once its layout is on screen, extracting a URL path and building an enum descriptor.
 * No state is shared between branches and nothing is kept beyond the three constructor values, so
 * each kind must be paired with values of the expected types.
 */
package androidx.work.impl.utils

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.room.d
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl

import json.support.DuplicateNameException
import json.support.JsonSupport

import com.appodeal.ads.f6_2
import com.appodeal.ads.h0_2
import com.appodeal.ads.j5_2
import com.appodeal.ads.k3_2
import com.appodeal.ads.k5
import com.appodeal.ads.o0_2
import com.appodeal.ads.v0
import com.appodeal.ads.analytics.models.SdkInternalEvent
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.unified.UnifiedNativeAd
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.k_2
import com.inmobi.media.q_2
import com.inmobi.media.s5
import com.inmobi.media.sn
import com.inmobi.media.tn
import com.inmobi.media.zo
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.startapp.sdk.internal.kb_2
import com.startapp.sdk.internal.z6

import json.codec.JsonFormat
import json.codec.JsonNames

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

import kotlinx.serialization.descriptors.SerialDescriptor

import org.bidon.sdk.adapter.AdSource
import org.bidon.sdk.ads.banner.BannerView

import app.url.UrlParts

import serialization.kinds.SerialKinds

import serialization.descriptor.EnumDescriptor
import serialization.descriptor.EnumDescriptorBase

import serialization.enums.EnumHolder

// Runs one of several deferred actions, chosen by [kind], on the two bound values.
class c(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * The cast inside each branch is the only type check, so a kind paired with values of other
     * types throws ClassCastException there. Any kind outside 0 to 21 falls through to the
     * enum-descriptor branch at the end.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 1 pass both values unchanged to a static helper and return what it returns.
        0 -> CancelWorkRunnable.c(
            first as WorkManagerImpl,
            second as UUID
        )
        1 -> StatusRunnable.e(
            first as Function1<*, *>,
            second as WorkDatabase
        )
        // Kind 2 maps every alternative name declared through a JsonNames annotation to the index
        // of the element that declares it. Any name used twice is rejected.
        2 -> {
            val descriptor = first as SerialDescriptor
            val json = second as JsonFormat
            val map = LinkedHashMap<String, Int>()
            val configuration = json.configuration
            // Runs before any annotation is read, so an exception from this check stops the build
            // before the map gets any entries.
            JsonSupport.checkDescriptor(json, descriptor)
            val elementCount = descriptor.elementsCount
            var index = 0
            while (index < elementCount) {
                val annotations = descriptor.getElementAnnotations(index)
                val list = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is JsonNames) {
                        list.add(annotation)
                    }
                }
                // An element with no JsonNames annotation, or with more than one, yields null here
                // and adds no names to the map.
                val jsonNames = list.singleOrNull() as? JsonNames
                if (jsonNames != null) {
                    for (name in jsonNames.names) {
                        // The label only changes the wording of the error, e.g. "enum value" for
                        // an enum descriptor and "property" otherwise.
                        val kindLabel = if (descriptor.kind ==
                            SerialKinds.ENUM
                        ) "enum value" else "property"
                        // The check covers names across elements and within one annotation. If
                        // element 0 declares ["a", "b"] and element 2 declares ["b"], the scan
                        // throws at element 2 and names element 0 in the message. A name listed
                        // twice in one annotation throws with the same element named on both
                        // sides.
                        if (map.containsKey(name)) {
                            throw DuplicateNameException(
                                "The suggested name '${name}' for $kindLabel ${descriptor.getElementName(index)} is already one of the names for $kindLabel ${
                                    descriptor.getElementName(
                                        map.getValue(
                                            name
                                        )
                                    )
                                } in $descriptor"
                            )
                        }
                        // The map keeps insertion order, so entries follow element order and then
                        // the order of names within each annotation.
                        map[name] = index
                    }
                }
                index++
            }
            // When no element declared alternative names, an empty map is returned instead of the
            // empty LinkedHashMap.
            if (map.isEmpty()) emptyMap() else map
        }
        3 -> {
            val context = first as Context
            val purchase = second as InAppPurchase
            val flag = h0_2.a
            // If the price cannot be parsed, 0.0 is recorded while the original currency is still
            // passed. The application context is used, not the context that was given.
            h0_2.c(
                context.applicationContext,
                (h0_2.l.value as ParsePriceUseCase).invoke(
                    purchase.price, purchase.currency
                ) ?: 0.0,
                purchase.currency
            )
            Unit
        }
        4 -> {
            val ad = first as UnifiedNativeAd
            val target = second as o0_2
            ad.processClick(d(target, 7))
        }
        5 -> {
            // Kinds 5 and 6 both log a "Show" breadcrumb. Kind 6 stores its j5_2 in an f6_2
            // variable, so j5_2 must be a subtype of f6_2 for this to compile.
            val controller = first as f6_2
            val source = second as v0
            com.appodeal.ads.analytics.breadcrumbs.a_2(
                "Show",
                controller.l(),
                source
            )
        }
        6 -> {
            val controller: f6_2 = first as j5_2
            val source = second as k3_2
            com.appodeal.ads.analytics.breadcrumbs.a_2(
                "Show",
                controller.l(),
                source
            )
        }
        7 -> {
            val holder = first as k5
            val data = second as ImpressionLevelData
            // Kind 7 returns the newly built event object and does not pass it anywhere.
            SdkInternalEvent.SdkIldReceived(
                holder.a.l(),
                data
            )
        }
        8 -> {
            val provider = first as ContextProvider
            val name = second as String
            // Mode 0 is Context.MODE_PRIVATE, and the preferences file is named by the second
            // value.
            provider.applicationContext.getSharedPreferences(
                name,
                0
            )
        }
        9 -> {
            val layout = first as FrameLayout
            val controller = second as com.moloco.sdk.internal.c
            // If the layout is already attached, the controller is applied right away. Otherwise a
            // listener built from the layout and the controller is registered so the work waits
            // for attachment.
            if (ViewCompat.isAttachedToWindow(layout)) {
                com.moloco.sdk.internal.c.a(controller, layout)
            } else {
                layout.addOnAttachStateChangeListener(
                    com.moloco.sdk.internal.b_2(
                        layout,
                        controller,
                        layout
                    )
                )
            }
            Unit
        }
        10 -> {
            (first as MolocoInitializationListener).onMolocoInitializationStatus(
                second as MolocoInitStatus
            )
        }
        // Kinds 11 and 12 each detach a previously added listener or observer and return Unit.
        11 -> (first as View).removeOnAttachStateChangeListener(
            second as com.appodeal.ads.adapters.admobnative.view.a_2
        )
        12 -> (first as Lifecycle).removeObserver(second as androidx.savedstate.a_2)
        13 -> {
            val name = first as String
            val ad = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
            // Kind 13 passes the name together with two fields of the ad object, not the ad object
            // itself.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a_2(
                name,
                ad.c,
                ad.e
            )
        }
        // Kinds 14 to 20 each forward both values unchanged to a static helper and return its
        // result.
        14 -> z6.a(
            first as kb_2,
            second as z6
        )
        15 -> InMobiBanner.a(
            first as InMobiBanner,
            second as ByteArray
        )
        16 -> Ao.a(
            first as View,
            second as zo
        )
        17 -> com.inmobi.media.c.a(
            first as com.inmobi.media.c,
            second as s5
        )
        18 -> q_2.a(
            first as Context,
            second as k_2
        )
        19 -> tn.a(
            first as View,
            second as sn
        )
        20 -> BannerView.g(
            first as BannerView,
            second as AdSource.Banner
        )
        21 -> {
            val list = first as ArrayList<*>
            val urlParts = second as UrlParts
            val url = urlParts.url
            // Only whether the list is empty matters, and an empty list gives "" without reading
            // the URL. The URL is assumed to begin with the scheme followed by "://".
            if (list.isEmpty()) {
                ""
            } else {
                // Part of the URL from the first '/' after "scheme://" up to '?' or '#'
                val pathStart = url.indexOf(
                    '/',
                    urlParts.scheme.value.length + 3
                )
                if (pathStart == -1) {
                    ""
                } else {
                    val pathEnd = url.indexOfAny(
                        charArrayOf('?', '#'),
                        pathStart
                    )
                    // With no '?' or '#', the path runs to the end of the URL. In the example
                    // above '?' sits at 20, which gives "/a/b".
                    if (pathEnd == -1) {
                        url.substring(pathStart)
                    } else {
                        url.substring(pathStart, pathEnd)
                    }
                }
            }
        }
        else -> {
            val holder = first as EnumHolder
            val name = second as String
            // A descriptor already held by the holder must be an EnumDescriptor or null for this
            // cast to succeed. A non-null one is returned as it is.
            var descriptor: EnumDescriptorBase? = holder.descriptor as EnumDescriptor?
            if (descriptor == null) {
                val values = holder.values as Array<Enum<*>>
                // The new descriptor is built from the given name and has one element per enum
                // constant, named after that constant. It is not stored back on the holder, so
                // every call without a held descriptor builds a fresh one.
                descriptor = EnumDescriptor(name, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
            }
            descriptor
        }
    }
}
