/*
 * Works like ComponentFactory for a second set of indices: invoke picks one branch by index, reads
 * the needed dependencies from the [owner] Component through .value, and returns the new object as
 * Any?. Indices 0 to 17 have their own branches, and any other index builds a SessionInteractor.
 * Only indices 5 and 6 use owner.contextRef. When it is null or yields null, they log "Required
 * value was null." through Logger2.fail and return null.
 */
package app.di.factories

import com.bumptech.glide.manager.m_2
import datasource.SdkContext
import diagnostics.Logger2
import interactor.SessionInteractor
import interactor.TokenInteractor
import io.sentry.hints.j_2
import loaders.AuthLoader
import repository.ConfigRepository
import repository.SdkRepository
import repository.TokenHolder
import signing.SignatureVerifier
import usecase.AuthUseCase
import usecase.ConfigUseCase
import usecase.LoggingUseCase
import usecase.NetworkUseCase
import usecase.PaymentScreenUseCase
import usecase.PaymentUseCase
import usecase.ProductDetailsUseCase
import usecase.ProductsUseCase
import usecase.SdkUseCase
import usecase.StoreUseCase

/** Creates the dependency of [owner] that is selected by [index]. */
class SecondaryComponentFactory(
    @JvmField val owner: Component,
    @JvmField val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> {
            val value = owner.configReader.value
            val value2 = owner.networkClient.value
            val value3 = owner.stateRepository.value
            // The reads run in the order configReader, networkClient, stateRepository, but the
            // constructor takes stateRepository second and networkClient last.
            ConfigUseCase(value, value3, value2)
        }

        1 -> {
            val value = owner.loggerRepository.value
            val value2 = owner.paymentRepository.value
            LoggingUseCase(value, value2)
        }

        2 -> {
            val value = owner.networkClient.value
            val value2 = owner.networkUseCase.value
            val value3 = owner.tokenUseCase.value
            TokenInteractor(value, value2, value3)
        }

        3 -> {
            val value = owner.configHolder.value
            ConfigRepository(value)
        }

        4 -> {
            // The auth use case is read so that it is resolved as part of this branch, but
            // AuthLoader is built with no arguments.
            owner.authUseCase.value
            AuthLoader()
        }

        5 -> {
            val value = owner.contextRef?.get()
            value
                ?.let { context ->
                    SdkContext(context)
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        6 -> {
            owner.contextRef?.get()
                ?.let { context ->
                    TokenHolder(m_2(context, 17, false))
                }
                ?: run {
                    Logger2.fail("Required value was null.")
                    null
                }
        }

        7 -> {
            SdkRepository(owner.sdkContext.value)
        }

        8 -> {
            SignatureVerifier(owner.storeRepository.value)
        }

        9 -> {
            val value = owner.sdkRepository.value
            val value2 = owner.purchaseRepository.value
            val value3 = owner.signatureSource.value
            val value4 = owner.packageName.value
            SdkUseCase(value, value2, value3, value4)
        }

        10 -> {
            owner.settingsRepository.value
            j_2()
        }

        11 -> {
            PaymentScreenUseCase(owner.paymentScreenRepository.value)
        }

        12 -> {
            ProductsUseCase(owner.productsRepository.value)
        }

        13 -> {
            val value = owner.contextRepository.value
            val value2 = owner.paymentRepository.value
            val value3 = owner.networkClient.value
            PaymentUseCase(value, value2, value3)
        }

        14 -> {
            val value = owner.stateRepository.value
            val value2 = owner.productDetailsRepository.value
            ProductDetailsUseCase(value, value2)
        }

        15 -> {
            val value = owner.contextRepository.value
            val value2 = owner.networkClient.value
            val value3 = owner.authRepository.value
            AuthUseCase(value, value2, value3)
        }

        // networkClient feeds indices 0, 2, 13, 15, 16 and 17 of this class.
        16 -> {
            val value = owner.networkClient.value
            NetworkUseCase(value)
        }

        17 -> {
            val value = owner.networkClient.value
            val value2 = owner.storeRepository.value
            StoreUseCase(value, value2)
        }

        else -> {
            // Any index other than 0..17, such as 18, comes here. loggingUseCase is read first,
            // but the constructor receives contextRepository, authRepository, loggingUseCase,
            // eventTracker and then packageName.
            val value = owner.loggingUseCase.value
            val value2 = owner.contextRepository.value
            val value3 = owner.authRepository.value
            val value4 = owner.packageName.value
            val value5 = owner.eventTracker.value
            SessionInteractor(value2, value3, value, value5, value4)
        }
    }
}
