/*
 * Runs one of six deferred jobs, picked by tag, over four untyped slots that each branch casts to
 * the types it needs. Tags 0 to 2 deliver an ad lifecycle callback and return Unit. Tag 3 calls a
 * stored three-argument function. Tags 4 and above build an AdRequestScheduler or an
 * AdSessionManager from registries. A slot of the wrong type makes the cast throw when invoke
 * runs, not when the task is built.
 */
package app.ads2

import app.ads.media.AdLoadParams
import callbacks.AdLoadCallback
import events.AdEvent
import adapter.chartboost.BidUtils
import adapter.chartboost.Supplier

class AdCallbackTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    private val tag: Int
) : () -> Any? {
    /**
     * Maps its arguments onto the slots in this order: param goes to first, callback to second,
     * resolver to third and errorHandler to fourth.
     */
    constructor(param: AdLoadParams?, callback: AdLoadCallback?, loaderTag: String?, resolver: Any?, errorHandler: AdTypeResolver?, tag: Int)
            : this(param, callback, resolver, errorHandler, tag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (tag) {
            // When adParam is null the let block is skipped, notifier is null and only the error
            // is logged. When the listener is null the warning names the asset path that the
            // resolver finds for the ad.
            0 -> {
                val adParam = first as AdLoadParams?
                val listener = second as AdLoadCallback?
                val bidNotifier = third as io.bidmachine.ads.networks.amazon.b_2?
                val resolver = fourth as AdTypeResolver?
                val notifier = adParam?.let {
                    listener?.onAdLoaded(BidUtils(), bidNotifier)
                        ?: Logger2.warning("Callback missing for ${AdTypeResolver.resolveAssetPath(resolver, it)} on onAdLoaded")
                }
                notifier ?: Logger2.error("Ad is missing on onAdLoaded", null)
                Unit
            }
            // Follows the same null handling as tag 0, but third is cast to a different type and
            // the callback also gets a new Supplier.
            1 -> {
                val adParam = first as AdLoadParams?
                val listener = second as AdLoadCallback?
                val bidNotifier = third as io.sentry.config.d?
                val resolver = fourth as AdTypeResolver?
                val notifier = adParam?.let {
                    listener?.onAdClicked(Supplier(), bidNotifier)
                        ?: Logger2.warning("Callback missing for ${AdTypeResolver.resolveAssetPath(resolver, it)} on onAdClicked")
                }
                notifier ?: Logger2.error("Ad is missing on onAdClicked", null)
                Unit
            }
            // Here third is a String, and it is wrapped with the ad into the AdEvent passed to the
            // listener.
            2 -> {
                val adParam = first as AdLoadParams?
                val listener = second as AdLoadCallback?
                val bidNotifier = third as String?
                val resolver = fourth as AdTypeResolver?
                val notifier = adParam?.let {
                    listener?.onAdRequestedToShow(AdEvent(bidNotifier, it))
                        ?: Logger2.warning("Callback missing for ${AdTypeResolver.resolveAssetPath(resolver, it)} on onAdRequestedToShow")
                }
                notifier ?: Logger2.error("Ad is missing on onAdRequestedToShow", null)
                Unit
            }
            // Returns the function's CacheEntry result rather than Unit. Only the function's class
            // is checked at runtime, so wrong argument types fail inside the call.
            3 -> {
                val adParam = first as Function3<RequestContext?, PlacementKey?, AdConfig?, CacheEntry>
                adParam.invoke(
                    second as RequestContext?,
                    third as PlacementKey?,
                    fourth as AdConfig?
                )
            }
            // Reads slot two as ExecutorProvider and slot three as LoaderRegistry. The last branch
            // reads them as ServiceLocator and LoaderRegistry, so callers must fill the slots per
            // tag.
            4 -> {
                val adParam = first as AppComponents
                val servContext = third as LoaderRegistry
                val conntrolsView = second as ExecutorProvider
                val eventHandler = fourth as ServiceLocator
                // Reads each registry entry's value and casts it to the constructor's parameter
                // type.
                AdRequestScheduler(
                    adParam.context,
                    conntrolsView.executor,
                    servContext.containerRepository.value as AdSessionManager,
                    servContext.nativeLoader.value as NativeLoader,
                    eventHandler.timeoutPolicy
                )
            }
            else -> {
                val adParam = first as AppComponents
                val servContext = second as ServiceLocator
                val conntrolsView = third as LoaderRegistry
                val eventHandler = fourth as LazyServices
                // ServiceBinding(servContext, 22) is wrapped in lazy, so it is not evaluated until
                // the manager first reads it.
                AdSessionManager(
                    adParam.context,
                    adParam.preferences,
                    adParam.executor,
                    servContext.sessionIdGenerator.value as SessionIdGenerator,
                    servContext.pendingRef,
                    servContext.requestQueue.value as RequestQueue,
                    servContext.bannerMonitor.value as AdContext,
                    servContext.logger,
                    servContext.rewardTracker.value as RewardTracker,
                    lazy(ServiceBinding(servContext, 22)),
                    conntrolsView.bannerLoader.value as BannerLoader,
                    conntrolsView.interstitialLoader.value as RemoteConfigManager,
                    servContext.storage,
                    conntrolsView.rewardedLoader.value as RewardedLoader,
                    servContext.timeoutPolicy,
                    eventHandler.services,
                    servContext.rendererFactory.value as RendererFactory
                )
            }
        }
    }
}
