/*
 * Builds one object per integer index for a dependency container, reading everything it needs from
 * the [owner] Component. Each call to invoke runs the single branch picked by index and returns
 * the result as Any?, so the caller has to cast it. Branches that need an Android Context take it
 * from owner.contextRef. When that reference is null or yields null, they report "Required value
 * was null." through Logger2.fail and return null instead of throwing. Other dependencies come
 * from owner properties read through .value, so building one object may first resolve the ones it
 * depends on.
 */
package app.di.factories

import billing.BillingConfig
import billing.BillingLauncher
import com.bumptech.glide.manager.m_2
import com.moloco.sdk.internal.publisher.z_2
import com.obvator.welritec.paylibdomain.api.products.ProductsInteractor
import com.obvator.welritec.paylibsdk.client.WelritecSdkClient
import config.ConfigAdapter
import config.ConfigDefaults
import config.PaymentConfig
import datasource.AuthHolder
import datasource.CardsHolder
import datasource.ContextHolder
import datasource.DeviceInfo
import datasource.LoggerHolder
import datasource.PaymentScreen
import datasource.ProductsHolder
import deeplink.DeeplinkProvider
import diagnostics.Logger2
import lambdas.IndexedFactory
import lambdas.IndexedLambda
import loaders.ProductsLoader
import logging.ConsoleLogger
import org.bidon.yandex.impl.k_2
import paytoken.ApplicationIdHolder
import paytoken.BackendUrlProviderImpl
import paytoken.TokenProviderImpl
import platform.InstanceRegistry
import presentation.PaymentLauncher
import presentation.ScreenLauncher
import repository.AppRepository
import repository.AuthRepository
import repository.ContextRepository
import repository.ExternalRepository
import repository.LoggerRepository
import repository.PaymentRepository
import repository.PaymentScreenRepository
import repository.ProductDetailsRepository
import repository.ProductsRepository
import signing.PackageSignature
import signing.SignatureSource
import support.Cache
import threading2.RunnerHolder
import usecase.ConnectionUseCase
import usecase.TokenUseCase

/** Creates the dependency of [owner] that is selected by [index]. */
class ComponentFactory(
    @JvmField val owner: Component,
    @JvmField val index: Int,
) : Function0<Any?> {
    /**
     * The branch depends only on index, which is fixed at construction, so repeated calls on one
     * instance run the same branch again and call its constructors anew.
     */
    override fun invoke(): Any? = when (index) {
        // Index 0 looks up the context in InstanceRegistry.shared and returns the instance
        // registered for it.
        0 -> {
            val context = owner.contextRef?.get()
            if (context != null) {
                InstanceRegistry.shared.from(context).instance
            } else {
                Logger2.fail("Required value was null.")
                null
            }
        }

        // Index 1 yields the context's package name as a String, or null after logging when no
        // context is available.
        1 -> {
            val context = owner.contextRef?.get()
            if (context != null) {
                context.packageName
            } else {
                Logger2.fail("Required value was null.")
                null
            }
        }

        2 -> {
            val context = owner.contextRef?.get()
            // applicationId is consulted only once a context exists, so a missing context and a
            // missing id both end in the same single failure report below.
            val applicationId = if (context != null) owner.applicationId else null
            if (context != null && applicationId != null) {
                val deeplink = owner.deeplink
                val paymentConfig = owner.paymentConfig.value
                val applicationContext = context.applicationContext
                // The token provider, the deeplink provider and the SDK client all receive
                // context.applicationContext, while the package name is read from context itself.
                val tokenProvider = TokenProviderImpl(
                    IndexedFactory(10),
                    context.applicationContext,
                    context.packageName,
                )
                val backendUrlProvider = BackendUrlProviderImpl()
                val deeplinkProvider = DeeplinkProvider(deeplink, context.applicationContext)
                val loggerFactory = z_2(14)
                val configProvider = ApplicationIdHolder(applicationId)
                val configDefaults = ConfigDefaults()
                // ConfigAdapter pairs the owner's payment config with a fresh ConfigDefaults, and
                // it is handed to the client as externalConfigProvider.
                val configAdapter = ConfigAdapter(paymentConfig, configDefaults)
                // Whatever installDefault returns is the result of index 2. Analytics is left null
                // and logging is turned off here, while index 7 calls the same method with only
                // the required providers and an application id holder.
                WelritecSdkClient.installDefault(
                    applicationContext,
                    tokenProvider,
                    backendUrlProvider,
                    deeplinkProvider,
                    loggerFactory = loggerFactory,
                    configProvider = configProvider,
                    analytics = null,
                    externalConfigProvider = configAdapter,
                    enableLogging = false,
                )
            } else {
                Logger2.fail("Required value was null.")
                null
            }
        }

        3 -> {
            PaymentScreen(owner.packageSignature.value, IndexedLambda(4))
        }

        4 -> {
            PackageSignature(
                owner.signatureSource.value,
                owner.sdkRepository.value,
                owner.packageName.value,
            )
        }

        5 -> {
            PaymentScreenRepository(owner.paymentScreen.value)
        }

        6 -> {
            ProductsLoader(owner.productsUseCase.value)
        }

        // Index 7 takes context and applicationId from the owner's BillingConfig rather than from
        // contextRef, so this branch never reaches Logger2.fail. It installs the SDK client with
        // the owner's token and backend URL providers and wraps only its products interactor in a
        // ProductsHolder.
        7 -> {
            val billingConfig = owner.billingConfig.value
            val tokenProvider = owner.tokenProvider.value
            val backendUrlProvider = owner.backendUrlProvider.value
            val context = billingConfig.context
            val applicationId = billingConfig.applicationId
            val interactor: ProductsInteractor = WelritecSdkClient.installDefault(
                context,
                tokenProvider,
                backendUrlProvider,
                configProvider = ApplicationIdHolder(applicationId),
            ).productsInteractor()
            val executor = RunnerHolder.ioExecutor
            ProductsHolder(interactor)
        }

        // A new Cache is created on each call, so repositories built by separate calls do not
        // share one cache.
        8 -> {
            ProductsRepository(owner.productsHolder.value, Cache())
        }

        // The context-based branches from here on follow one pattern: let builds the object when
        // contextRef yields a value, otherwise run logs the failure and returns null.
        9 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    DeviceInfo(context, owner.payInfoConnector.value)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        10 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    CardsHolder(context, owner.remoteConnector.value)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        11 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    ContextHolder(context)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        12 -> {
            ContextRepository(owner.contextHolder.value)
        }

        13 -> {
            AuthRepository(owner.authHolder.value)
        }

        // The auth holder gets m_2(context, 19, false) plus the owner's package name. Index 6 of
        // SecondaryComponentFactory calls m_2 the same way with 17 as the middle argument.
        14 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    AuthHolder(m_2(context, 19, false), owner.packageName.value)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        // Index 15 reads five owner dependencies in argument order, and each is resolved before
        // the repository is constructed.
        15 -> {
            PaymentRepository(
                owner.cardsHolder.value,
                owner.deviceInfo.value,
                owner.configHolder.value,
                owner.paymentClient.value,
                owner.placeholder.value,
            )
        }

        16 -> {
            ConnectionUseCase(owner.networkClient.value)
        }

        17 -> {
            // configurator is read before the context check, so it is resolved even when this
            // branch ends up returning null. Indices 23, 26 and 28 read their dependencies in the
            // same order.
            val configurator = owner.configurator.value
            owner.contextRef?.get()
                ?.let { context ->
                    SignatureSource(configurator, context)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        18 -> {
            TokenUseCase(owner.tokenHolder.value)
        }

        19 -> {
            LoggerHolder(owner.consoleLogger.value)
        }

        20 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    ConsoleLogger(context)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        21 -> {
            LoggerRepository(owner.loggerHolder.value, owner.queue.value)
        }

        22 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    ExternalRepository(k_2(context, 5))
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        23 -> {
            val contextRepository = owner.contextRepository.value
            val purchaseRepository = owner.purchaseRepository.value
            val appRepository = owner.appRepository.value
            owner.contextRef?.get()
                ?.let { context ->
                    PaymentLauncher(contextRepository, purchaseRepository, appRepository, context)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        24 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    ScreenLauncher(context)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        // Index 25 checks context and applicationId separately, and either one missing gives the
        // same message and null. BillingConfig receives the application context rather than the
        // context itself.
        25 -> {
            val context = owner.contextRef?.get()
            if (context != null) {
                val applicationContext = context.applicationContext
                val applicationId = owner.applicationId
                if (applicationId != null) {
                    BillingConfig(applicationId, applicationContext)
                } else {
                    Logger2.fail("Required value was null.")
                    null
                }
            } else {
                Logger2.fail("Required value was null.")
                null
            }
        }

        // PaymentConfig receives only the context's package name as a String, not the context.
        26 -> {
            val appRepository = owner.appRepository.value
            val contextRepository = owner.contextRepository.value
            val externalRepository = owner.externalRepository.value
            val purchaseRepository = owner.purchaseRepository.value
            val paymentUseCase = owner.paymentUseCase.value
            owner.contextRef?.get()
                ?.let { context ->
                    PaymentConfig(
                        appRepository,
                        contextRepository,
                        externalRepository,
                        purchaseRepository,
                        paymentUseCase,
                        context.packageName,
                    )
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        27 -> {
            BillingLauncher(owner.paymentScreenUseCase.value)
        }

        // The metrics collector is passed before the listener, the reverse of the order in which
        // they are read.
        28 -> {
            val listener = owner.listener.value
            val metricsCollector = owner.metricsCollector.value
            owner.contextRef?.get()
                ?.let { context ->
                    AppRepository(metricsCollector, listener, context)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        else -> {
            // Every index outside 0..28, for example 29 or -1, lands here and builds a
            // ProductDetailsRepository from the products holder and the owner's monitor.
            ProductDetailsRepository(owner.productsHolder.value, owner.monitor.value)
        }
    }
}
