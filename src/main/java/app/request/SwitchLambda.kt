/*
 * Packs ten unrelated zero-argument actions into one Function0, picking the body from branch and
 * reading the three captured values with casts to the types that branch expects. The branches
 * shorten certificate chains, report an ad impression, assemble ad request builders, clients,
 * loaders and lazy component sets from module objects, call a placement controller factory, and
 * deliver an error or success to a ResultObserver. Passing values of the wrong types for a branch
 * only fails when invoke runs, as a ClassCastException.
 */
package app.request

import app.ads.media.Ad
import app.ads2.AdDispatcher
import app.ads2.AdLoader
import app.ads2.AdRequestBuilder
import app.ads2.AdsModule
import app.ads2.ConfigModule
import app.ads2.CoreModule
import app.ads2.LazyComponents
import app.ads2.LazyValueFactory
import app.ads2.Log2
import app.ads2.NetworkModule
import app.ads2.Placement
import app.ads2.PlacementController
import app.ads2.PlacementOptions
import app.ads2.PreferenceAccessor
import app.ads2.ServicesModule
import app.ads2.SettingsReader
import app.ads2.TrackingModule
import app.ads2.TrackingModuleFactory
import callback.AdCallback
import core.EventData
import core.InternalClient
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import lazyinit.LazyFactory
import lazyinit.LazyValue
import observer.ObserverHolder
import reactive.ResultObserver

/**
 * The meaning of valueA, valueB and valueC depends entirely on branch, as each case below casts
 * them differently.
 */
class SwitchLambda(
	private val valueA: Any?,
	private val valueB: Any?,
	private val valueC: Any?,
	private val branch: Int
) : Lambda<Any?>(0x00), Function0<Any?> {

	/**
	 * Selects branch 0x01, storing the ad in valueA, the callback in valueB and the dispatcher in
	 * valueC.
	 */
	constructor(
		ad: Ad?,
		callback: AdCallback?,
		label: String?,
		dispatcher: AdDispatcher
	) : this(ad, callback, dispatcher, 0x01)

	override fun invoke(): Any? {
		return when (branch) {
			// valueA is the pinner, valueB the chain and valueC the hostname; a present cleaner's
			// non-null result replaces the chain, then each certificate is cast to
			// X509Certificate, which throws if any is another type.
			0x00 -> {
				@Suppress("UNCHECKED_CAST")
				var certificates = valueB as List<Certificate>
				(valueA as CertificatePinner).certificateChainCleaner?.let { extension ->
					extension.clean(certificates, valueC as String)?.let { certificates = it }
				}
				certificates.map { it as X509Certificate }
			}
			0x01 -> {
				// A null ad logs an error, a non-null ad with no callback logs a warning naming
				// the dispatcher, and only an ad with a callback reports the impression; every
				// path returns Unit.
				val ad = valueA as Ad?
				if (ad != null) {
					val callback = valueB as AdCallback?
					val dispatcher = valueC as AdDispatcher
					if (callback != null) {
						callback.onImpressionRecorded(EventData())
					} else {
						Log2.warn("Callback missing for " + AdDispatcher.describe(dispatcher, ad) + " on onImpressionRecorded")
					}
				} else {
					Log2.error("Ad is missing on onImpressionRecorded", null)
				}
				Unit
			}
			0x02 -> {
				val preferences = (valueA as CoreModule).sharedPreferences()
				val tracker = (valueB as TrackingModule).tracker()
				val settingsStore = io.sentry.config.d(preferences, tracker)
				// The reader and both accessors all wrap the same settings store, so they see the
				// same stored values.
				val settingsReader = SettingsReader(settingsStore, tracker)
				val primaryAccessor = PreferenceAccessor(settingsStore)
				val eventData = EventData()
				val secondaryAccessor = PreferenceAccessor(settingsStore)
				val config = valueC as ConfigModule
				val network = config.network.value
				val cpmFloor = config.cpmFloor.value
				// Only forces the lazy value to initialize; the result is not used.
				val name = config.name.value
				val builder = AdRequestBuilder(settingsReader, primaryAccessor, eventData, secondaryAccessor, network, cpmFloor)
				// The adapter is set after construction because the builder's constructor does not
				// take it.
				builder.adapter = io.bidmachine.ads.networks.amazon.b_2(18, false)
				builder
			}
			0x03 -> {
				// The dependencies are resolved up front even though the client takes none of them.
				val adClient = (valueA as NetworkModule).adClient.value
				val ads = valueB as AdsModule
				val auctionConfigParser = ads.auctionConfigParser()
				val connectionMonitor = ads.connectionMonitor()
				val tracker = (valueC as TrackingModule).tracker()
				val eventLogger = ads.eventLogger()
				InternalClient()
			}
			// Combines the core module's context and logger with the ads module's store and
			// pending reference and the service set into a new AdLoader.
			0x04 -> {
				val core = valueA as CoreModule
				val context = core.context
				val logger = core.logger.value
				val ads = valueB as AdsModule
				val adStore = ads.adStore()
				val pendingReference = ads.pendingReference()
				val services = (valueC as ServicesModule).services()
				AdLoader(context, logger, adStore, pendingReference, services)
			}
			0x05 -> {
				val placement = valueB as Placement
				@Suppress("UNCHECKED_CAST")
				(valueA as Function3<Any?, Any?, Any?, Any?>).invoke(
					placement.owner,
					placement,
					valueC as PlacementOptions
				) as PlacementController
			}
			0x06 -> {
				val tracking = valueB as TrackingModule
				val firstTracking = LazyFactory.create(TrackingModuleFactory(tracking, 0))
				val dependency = valueC as LazyValue
				val firstDependent = LazyFactory.create(LazyValueFactory(dependency, 1))
				val secondDependent = LazyFactory.create(LazyValueFactory(dependency, 2))
				val secondTracking = LazyFactory.create(TrackingModuleFactory(tracking, 1))
				val thirdTracking = LazyFactory.create(TrackingModuleFactory(tracking, 2))
				// The argument order differs from the creation order and must match
				// LazyComponents' parameters: dependent 2, tracking 0, dependent 1, valueA,
				// tracking 1, tracking 2.
				LazyComponents(
					secondDependent,
					firstTracking,
					firstDependent,
					valueA as LazyValue,
					secondTracking,
					thirdTracking
				)
			}
			0x07 -> {
				(valueA as CertificatePinner).certificateChainCleaner!!.clean(
					(valueB as Handshake).peerCertificates(),
					(valueC as BaseScene).url.host
				)
			}
			0x08 -> {
				(valueA as ObserverHolder).let {
					// The flag flips only once, so whichever of the error or success branches
					// reaches the shared holder first delivers and any later call does nothing.
					if (it.completed.compareAndSet(false, true)) {
						(valueB as ResultObserver).onError(valueC as Throwable)
					}
				}
			}
			else -> {
				(valueA as ObserverHolder).let {
					// Covers branch 0x09 and any other value; valueC is passed as the success
					// result unchanged, including null.
					if (it.completed.compareAndSet(false, true)) {
						(valueB as ResultObserver).onSuccess(valueC)
					}
				}
			}
		}
	}
}
