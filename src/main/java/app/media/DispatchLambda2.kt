/*
 * Wraps many small actions in one function type: the integer kind picks a branch of invoke, and
 * that branch casts the captured value and the argument to the types it needs. Some branches
 * return a computed value, such as an encoded query pair, a token, an intent or a product type,
 * while others perform a side effect and return Unit. Branches can build further instances of this
 * class. Kind 0 wraps a kind-3 instance in a SingleCreate and maps the result through kind 20,
 * which falls into the else branch. A kind paired with a captured value of the wrong type throws
 * ClassCastException when invoked.
 */
package app.media

import ads.AdRequestState
import app.ads2.AppSetState
import android.content.Context
import android.content.Intent
import android.util.Log
import auth.AuthBottomSheetViewModel
import auth.AuthTask
import billing.PaymentLauncher
import cache.CacheManager
import com.appodeal.ads.l_2
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.facebook.internal.y
import com.google.android.gms.appset.AppSetIdInfo
import com.moloco.sdk.internal.services.bidtoken.w_2
import com.obvator.welritec.paylibpayment.api.network.entity.products.Product
import com.obvator.welritec.paylibpayment.api.network.entity.products.ProductType
import coroutines.CoroutinesKt
import app.media2.BrokenCreativeDetector
import detection.CreativeSample
import app.media2.CreativeStatus
import app.media2.Result
import diskcache.DiskCache
import disposables.Disposable
import errors.HttpStatusException
import events.EventDispatch
import events.EventEnvelope
import events.EventHub
import http.HttpResponse
import http.JweToken
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.s_2
import java.io.File
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import looper.LooperScheduler
import network.RequestCall
import org.json.JSONObject
import payment.PaymentRequest
import reactive.SingleCreate
import reactive.SingleEmitter
import reactive.SingleMap
import reactive.SingleSubscribeOn
import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType
import threading2.RunnerHolder
import storage.DiskStore

/**
 * Function object whose behaviour is selected by [kind]; [captured] holds the value it works on.
 */
class DispatchLambda2(
    private val captured: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * The hub argument is not used; this constructor always picks kind 10.
     */
    constructor(hub: EventHub, captured: Any?) : this(captured, 10)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val productId = arg as String
            val interactor = (captured as ProductTypeLoader).interactor
            // Kind 0: the single is subscribed on the task runner, and its product list is mapped
            // by kind 20 (the else branch) to an UnauthorizedProductType.
            val fetchProducts = w_2(interactor.productsHolder, listOf(productId), null, 3)

            val source = SingleCreate(DispatchLambda2(fetchProducts, 3))
            val subscribed = SingleSubscribeOn(source, RunnerHolder.getTaskRunner())

            SingleMap(subscribed, DispatchLambda2(interactor, 20), 0)
        }

        1 -> {
            val error = arg as Throwable
            // Log.e rejects a null message, and many exceptions carry none.
            Log.e("AuthBottomSheetViewModel", error.localizedMessage ?: error.toString())
            // Any error in the product type chain resets the view model to UNKNOWN.
            AuthBottomSheetViewModel.applyProductType(
                captured as AuthBottomSheetViewModel,
                UnauthorizedProductType.UNKNOWN
            )
            Unit
        }

        2 -> {
            val key = arg as String
            // opt gives null only for a missing key; an explicit JSON null is JSONObject.NULL,
            // which turns into the text "null".
            val value = (captured as JSONObject).opt(key)
            if (value != null) {
                try {
                    // For example, key "a b" with value 5 gives "a+b=5", because URLEncoder
                    // encodes a space as '+'.
                    URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

        3 -> {
            val emitter = arg as SingleEmitter
            val task = captured as w_2

            // Blocks the calling thread until the call finishes, and then reports either its
            // result or any throwable to the emitter.
            runCatching { CoroutinesKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext, l_2(task, null, 22)) }
                .onSuccess { emitter.onSuccess(it) }
                .onFailure { emitter.onError(it) }
            Unit
        }

        4 -> {
            (captured as Disposable).dispose()
            Unit
        }

        5 -> {
            val date = arg as Date
            val replay = captured as ReplayIntegration
            // Both steps are skipped when replay.n is null; otherwise k receives the value of e()
            // plus one, and l receives the date.
            replay.n?.let { it.k(it.e() + 1) }
            replay.n?.l(date)
            Unit
        }

        6 -> {
            @Suppress("UNCHECKED_CAST")
            val frames = arg as ArrayList<Nothing>
            val holder = captured as s_2
            // use closes what g() returned even if addAll throws, and the branch returns holder.e,
            // because apply yields its receiver.
            holder.c.g().use {
                holder.e.apply { addAll(frames) }
            }
        }

        7 -> {
            val key = arg as String
            val file = (captured as CacheManager).cacheFile(key)
            // Returns a key-to-file pair, or null when the cache has no file for that key.
            if (file != null) key to file else null
        }

        8 -> {
            (captured as DiskStore).hasJournalErrors = true
            Unit
        }

        9 -> {
            (captured as DiskCache).hasJournalErrors = true
            Unit
        }

        10 -> {
            val event = (arg as EventEnvelope).event
            if (event != null) {
                // Envelopes that carry no event are dropped without being posted.
                EventHub.post(EventDispatch(event, captured, 1))
            }
            Unit
        }

        11 -> {
            (captured as RequestCall).cancel()
            Unit
        }

        12 -> {
            (captured as AdRequestState).activeRequest = null
            Unit
        }

        13 -> {
            val value: String = (arg as MatchResult).value
            (captured as LinkedHashMap<String, *>)[value] as String? ?: value
        }

        14 -> {
            val info = arg as AppSetIdInfo?
            val state = captured as AppSetState
            // A null info leaves the stored id and scope unchanged.
            if (info != null) {
                (state.appSetId.value as AtomicReference<String?>).set(info.id)
                (state.appSetScope.value as AtomicInteger).set(info.scope)
            }
            Unit
        }

        15 -> {
            // Works as a filter predicate that also counts the regular files; directories and
            // missing paths return false and are not counted.
            val isFile = (arg as File).isFile
            if (isFile) {
                (captured as Ref.IntRef).element++
            }
            isFile
        }

        16 -> {
            val samples = arg as List<*>
            val detector = captured as BrokenCreativeDetector

            if (detector.isRunning()) {
                var totalWeight = 0.0
                var validWeight = 0.0
                for (item in samples) {
                    val sample = item as CreativeSample
                    val weight = sample.region.weight
                    if (sample.isValid) {
                        validWeight += weight.toDouble()
                    }
                    totalWeight += weight.toDouble()
                }

                // The ratio is the valid share of the total weight. Weights of 3 valid and 1
                // invalid give 0.75. An empty or zero-weight list gives 0.0, so it is valid only
                // when the threshold is 0 or below.
                val ratio = if (totalWeight == 0.0) 0.0 else validWeight / totalWeight

                val config = detector.config

                val isValid = ratio >= config.threshold
                // With reportOnlyValid set, results that fail the threshold are not recorded.
                if (!config.reportOnlyValid || isValid) {
                    val result = Result(
                        if (isValid) 1.0 else 0.0,
                        detector.targetId,
                        detector.targetType,
                        System.currentTimeMillis() - detector.startTime,
                        samples
                    )
                    // Duplicate detection depends on Result equality, which includes the elapsed
                    // time and the samples.
                    if (detector.config.allowDuplicates || !detector.results.contains(result)) {
                        detector.results.add(result)
                        // Checks again that the detector is running, so a stop that happens during
                        // this branch skips the notification.
                        if (detector.isRunning()) {
                            y.h("BrokenCreativeDetector", false, "Notify detector result: %s", result)
                            val bridge = detector.notifier.bridge
                            // Once the bridge lifecycle is closed, the listener is not called.
                            if (!(bridge.lifecycle.closed as AtomicBoolean).get()) {
                                bridge.listener?.onResult(result)
                            }
                        }
                    }
                }

                val stopPolicy = detector.config.stopPolicy
                // Since && binds tighter than ||, the detector stops on a matching valid or broken
                // outcome, and also always stops under Never. Every other case only marks it
                // finished.
                if (stopPolicy == CreativeStatus.ValidCreative && isValid || stopPolicy == CreativeStatus.BrokenCreative && !isValid || stopPolicy == CreativeStatus.Never) {
                    detector.stop()
                } else {
                    detector.finished.set(true)
                }
            }
            Unit
        }

        17 -> {
            val response = arg as HttpResponse
            val code = response.code
            // Any status other than 200 throws, including other 2xx codes.
            if (code != 200) {
                throw HttpStatusException(code.toString() + " response with error from " + response.url)
            }

            // Expects a JSON body shaped as {"body":{"jwe":...}}; a missing key throws
            // JSONException.
            val jwe = JSONObject(response.body).getJSONObject("body").getString("jwe")
            JweToken(jwe)
        }

        18 -> {
            val url = arg as String
            val context = captured as Context
            // Only builds the intent with the URL extra; the caller must start the activity.
            Intent(context, EmbeddedBrowserActivity::class.java).putExtra("KEY_INTENT_URL", url)
        }

        19 -> {
            val request = arg as PaymentRequest
            val dependencies = (captured as PaymentLauncher).component.dependencies
            val task = AuthTask(
                14,
                dependencies, request
            )
            val source = SingleCreate(task)

            val scheduler = dependencies.scheduler as LooperScheduler
            // Returns a single that runs the AuthTask on the dependencies' looper scheduler. The
            // cast throws if the scheduler has another type.
            SingleSubscribeOn(source, scheduler)
        }

        else -> {
            val list = arg as List<*>
            // first() throws on an empty list, and only the first product's type is used; a null
            // type maps to UNKNOWN.
            val product = list.first() as Product
            when (product.productType) {
                ProductType.NON_CONSUMABLE -> UnauthorizedProductType.NON_CONSUMABLE
                ProductType.CONSUMABLE -> UnauthorizedProductType.CONSUMABLE
                ProductType.SUBSCRIPTION -> UnauthorizedProductType.SUBSCRIPTION
                ProductType.APPLICATION -> UnauthorizedProductType.APPLICATION
                null -> UnauthorizedProductType.UNKNOWN
            }
        }
    }
}
