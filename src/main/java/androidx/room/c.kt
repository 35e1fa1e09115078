/*
 * Holds up to three untyped values plus an integer kind, and invoking it casts those values back
 * to the types that kind expects and makes one call or builds one result. Each constructor fixes
 * which slot receives which argument, and the matching branch in invoke reads the slots in that
 * layout. A kind that does not match the stored values fails with a cast exception only when
 * invoke runs, not at construction. Branches cover work-request updates, progress updates, ad
 * impression handling, logging, provider lists and XML parsing.
 */
package androidx.room

import android.content.Context

import androidx.work.Data
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.WorkProgressUpdater

import holder.ScopeHolder

import com.appodeal.ads.ShowError
import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.GeneralAdImpressionParams
import com.appodeal.ads.b0_2
import com.appodeal.ads.f6_2
import com.appodeal.ads.j5_2
import com.appodeal.ads.k3_2
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.nativead.a_2
import com.appodeal.ads.o0_2
import com.appodeal.ads.s_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.v0
import com.inmobi.media.Eg
import com.inmobi.media.Fl
import com.inmobi.media.M0
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.p5

import java.util.UUID

import kotlin.jvm.internal.s0

import org.xmlpull.v1.XmlPullParser

import scope.AdScope

/** Deferred call: [b] selects which call [invoke] makes with the stored [d], [c] and [e_3]. */
class c : () -> Any? {
    /**
     * Chooses the branch of invoke; any value other than 0 through 10 falls through to the final
     * else branch.
     */
    @JvmField
    val b: Int

    /**
     * Together with c and e_3, holds the arguments whose types depend on b.
     */
    @JvmField
    val d: Any?

    @JvmField
    val c: Any?

    @JvmField
    val e_3: Any?

    constructor(request: WorkRequest, manager: WorkManagerImpl, workSpecId: String) {
        // The manager goes in d, the id in c and the request in e_3, which is the layout branch 1
        // reads.
        b = 1
        d = manager
        c = workSpecId
        e_3 = request
    }

    /**
     * Unchecked casts are needed for the generic List, ArrayList and function-type values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (b) {
        0 -> BaseRoomConnectionManager.DriverWrapper.a(
            d as BaseRoomConnectionManager,
            e_3 as BaseRoomConnectionManager.DriverWrapper,
            c as String
        )

        1 -> {
            val manager = d as WorkManagerImpl
            val workSpecId = c as String
            WorkerUpdater.a(e_3 as WorkRequest, manager, workSpecId)
        }

        2 -> WorkProgressUpdater.a(d as WorkProgressUpdater, e_3 as UUID, c as Data)

        // The scene is set on the request before e consumes the impression data, and the request
        // is then passed to w together with its own a field; the branch yields Unit.
        3 -> {
            val holder = d as o0_2
            val scene = e_3 as a_2
            val impressionData = c as ImpressionLevelData
            val request = holder.a
            request.r = scene
            request.e(impressionData)
            b0_2.c().w(request.a, request)
            Unit
        }

        // The show error is reported with a null third argument, and the branch yields null rather
        // than Unit.
        4 -> {
            val cell = d as s_2
            val adObject = e_3 as f6_2
            val consumer = c as v0
            val error = ShowError.SdkShowError("Ad network onShow callback wasn't triggered")
            cell.g_3.d(adObject, consumer, null, error)
            null
        }

        // Null values for k or demandSource become empty strings, so a missing source still
        // produces an AdViewRender event with source "".
        5 -> {
            val adObject = d as f6_2
            val regular = e_3 as v0
            val segment = c as com.appodeal.ads.segments.c
            val adType = adObject.l()
            val demandId = adObject.j()
            val segmentId = segment.a.toString()
            val errorEvent = regular.c_3
            val placementId = errorEvent.d
            val impressionData = errorEvent.k ?: ""
            val source = regular.i?.demandSource ?: ""
            val price = errorEvent.f
            val params = GeneralAdImpressionParams(
                adType, demandId, segmentId, placementId, impressionData, source, price
            )
            AdImpressionEvent.AdViewRender(params)
        }

        // Builds the same event as kind 5, reading the same fields from the j5_2 and k3_2 types.
        6 -> {
            val derivedAdObject = d as j5_2
            val derivedAd = e_3 as k3_2
            val segment = c as com.appodeal.ads.segments.c
            val adType = derivedAdObject.l()
            val demandId = derivedAdObject.j()
            val segmentId = segment.a.toString()
            val errorEvent = derivedAd.c_3
            val placementId = errorEvent.d
            val impressionData = errorEvent.k ?: ""
            val source = derivedAd.i?.demandSource ?: ""
            val price = errorEvent.f
            val params = GeneralAdImpressionParams(
                adType, demandId, segmentId, placementId, impressionData, source, price
            )
            AdImpressionEvent.AdViewRender(params)
        }

        // The slot order is c, d, e_3, which puts the message first, then the tag, then the
        // detail.
        7 -> Log.a(c as String, d as String, e_3 as String)

        // Providers [MAX, LEVEL_PLAY] give two entries in that order, and an empty list gives an
        // empty result.
        8 -> {
            val providers = d as List<p5>
            val applicationContext = e_3 as Context
            val adScope = (c as ScopeHolder).scope as AdScope
            val list = ArrayList<Any>()
            if (p5.MAX in providers) {
                MolocoLogger.info("IlrdService", "Adding AppLovin as ILRD provider")
                list.add(com.moloco.sdk.internal.ilrd.provider.c(applicationContext, adScope))
            }

            if (p5.LEVEL_PLAY in providers) {
                MolocoLogger.info("IlrdService", "Adding IronSource as ILRD provider")
                list.add(com.moloco.sdk.internal.ilrd.provider.f(applicationContext, adScope))
            }
            list.toList()
        }

        // Kinds 9 and 10 call different Fl.a overloads, selected by the type cast from c.
        9 -> Fl.a(d as XmlPullParser, e_3 as Fl, c as ArrayList<String>)

        10 -> Fl.a(d as XmlPullParser, e_3 as Fl, c as s0)

        else -> com.inmobi.media.e.a(d as () -> Nothing, e_3 as M0, c as Eg)
    }

    /**
     * The second argument goes to e_3 and the third to c, not the other way around.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        b = kind
        d = first
        e_3 = second
        c = third
    }

    /**
     * Stores the arguments for kind 7 so that branch passes the message first to Log.a.
     */
    constructor(message: String, tag: String, detail: String) {
        b = 7
        c = message
        d = tag
        e_3 = detail
    }
}
