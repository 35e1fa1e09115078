/*
 * Works out how a payment ended and moves the UI on from there, either by long-polling the
 * executed invoice's payment status or by collecting the purchase model's state flow, chosen by
 * the launcher's current mode. checkPaymentStatus wraps the caller's callbacks in a
 * PaymentStateCollector, whose methods call one another recursively. Polling polls again while the
 * server reports a long-polling timeout and attempts remain. A successful payment seen while the
 * launcher is in a purchase, cancel or error state switches the mode to PURCHASE and moves to flow
 * collection. The last polled payload lives in a shared field that later retries and the success
 * screen read, and an in-progress flag is raised around each status request.
 */
package com.obvator.welritec.paylibnative.ui.common

import com.obvator.welritec.paylibdomain.api.entity.AsyncState
import com.obvator.welritec.paylibdomain.api.entity.FinishReason
import com.obvator.welritec.paylibdomain.api.entity.PaymentStatus
import com.obvator.welritec.paylibdomain.api.entity.PaymentStatusPayload
import com.obvator.welritec.paylibdomain.api.invoice.InvoicePaymentInteractor
import com.obvator.welritec.payliblogging.api.logging.WelritecLoggerFactory
import com.obvator.welritec.paylibnative.ui.analytics.WelritecAnalyticsContext
import com.obvator.welritec.paylibnative.ui.analytics.reportCancelled
import com.obvator.welritec.paylibnative.ui.analytics.reportError
import com.obvator.welritec.paylibnative.ui.analytics.reportNoInvoiceId
import com.obvator.welritec.paylibnative.ui.analytics.reportSuccess
import com.obvator.welritec.paylibnative.ui.common.error.ScreenError
import com.obvator.welritec.paylibnative.ui.common.view.ErrorPresentation
import com.obvator.welritec.paylibnative.ui.config.CalraTec
import com.obvator.welritec.paylibnative.ui.core.purchase.entity.PurchaseEntity
import com.obvator.welritec.paylibnative.ui.core.purchase.models.PurchaseModel
import com.obvator.welritec.paylibnative.ui.launcher.domain.LauncherMode
import com.obvator.welritec.paylibnative.ui.launcher.domain.LauncherRepository
import com.obvator.welritec.paylibnative.ui.launcher.domain.LauncherStateProvider
import com.obvator.welritec.paylibnative.ui.launcher.domain.LevelData
import com.obvator.welritec.paylibnative.ui.routing.InternalWelritecRouter
import com.obvator.welritec.paylibnative.ui.routing.RouterScreen
import com.obvator.welritec.paylibnative.ui.routing.ScreenRoute
import com.obvator.welritec.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.welritec.paylibnative.ui.screens.paymentsuccess.PaymentSuccessScreen
import com.obvator.welritec.paylibnative.ui.utils.exhaustive
import com.obvator.welritec.paylibnative.ui.utils.ext.toErrorMessage
import com.obvator.welritec.paylibpayment.api.domain.entity.error.NoInvoiceIdError
import com.obvator.welritec.paylibpayment.api.domain.entity.error.WelriTecBackendFailure
import com.obvator.welritec.paylibpayment.api.network.entity.purchases.PurchaseState
import java.util.concurrent.CancellationException

/**
 * Holds the collaborators and the state shared across checks, namely the last payload and the
 * in-progress flag; callbacks are not stored here but in a fresh collector per call.
 */
internal class PaymentStateCheckerWithRetries(
    private val analytics: WelritecAnalyticsContext,
    private val configProvider: CalraTec,
    private val purchaseModel: PurchaseModel,
    private val invoiceInteractor: InvoicePaymentInteractor,
    private val launcherStateProvider: LauncherStateProvider,
    private val launcherRepository: LauncherRepository,
    private val router: InternalWelritecRouter,
    welritecLoggerFactory: WelritecLoggerFactory
) {
    private val logger = welritecLoggerFactory.get("PaymentStateCheckerWithRetries")
    /**
     * Assigned only from a successful poll and never reset, so later retries and the success
     * screen may read a payload from an earlier poll, and it stays null when only purchase states
     * were collected.
     */
    private var paymentStatusPayload: PaymentStatusPayload? = null

    /**
     * Raised only while requestPaymentStatus awaits the interactor, unless setInProgress is called
     * from elsewhere.
     */
    private var inProgress: Boolean = false
    /**
     * Extra flow collections allowed after a timeout error in purchase mode: with 1, attempt 0 may
     * retry once and attempt 1 reports the error.
     */
    private val maxRetries = 1

    /**
     * Suspends until the chosen path finishes; a non-null onErrorCallback replaces the default
     * error screen for generic errors.
     */
    suspend fun checkPaymentStatus(
        onSuccess: () -> Unit = {},
        onLoading: () -> Unit = {},
        onStatusChanged: (PaymentStatusPayload?) -> Unit = {},
        onPaymentError: (ScreenError) -> Unit,
        onPurchaseError: (ScreenError) -> Unit,
        onErrorCallback: ((ScreenError) -> Unit)?
    ) {
        val collector = PaymentStateCollector(
            onSuccess, onLoading, onStatusChanged, onPaymentError, onPurchaseError, onErrorCallback
        )
        // The mode is read once here; polling may later switch it to PURCHASE itself and move to
        // collection.
        if (launcherRepository.currentMode() == LauncherMode.PURCHASE) {
            collector.collectAsyncState(0)
        } else {
            collector.pollPaymentStatus(0)
        }
    }

    fun setInProgress(value: Boolean) {
        inProgress = value
    }

    val isInProgress: Boolean
        get() = inProgress

    /**
     * Inner so it can read and write the outer payload and in-progress flag; retry counters travel
     * as arguments rather than fields.
     */
    private inner class PaymentStateCollector(
        private val onSuccess: () -> Unit,
        private val onLoading: () -> Unit,
        private val onStatusChanged: (PaymentStatusPayload?) -> Unit,
        private val onPaymentError: (ScreenError) -> Unit,
        private val onPurchaseError: (ScreenError) -> Unit,
        private val onErrorCallback: ((ScreenError) -> Unit)?
    ) {

        /**
         * On a timeout error handleAsyncState starts a nested collection of the same flow with
         * attempt + 1, so this collect stays suspended inside that one.
         */
        suspend fun collectAsyncState(attempt: Int) {
            purchaseModel.states().collect { state: AsyncState<PurchaseEntity> ->
                handleAsyncState(state, attempt)
            }
        }

        suspend fun pollPaymentStatus(retry: Int) {
            val longPolling = configProvider.longPolling()
            logger.d { "pollPaymentStatus retry=$retry longPolling=$longPolling" }
            logger.d { "pollPaymentStatus inProgress=$isInProgress" }

            // The first request uses the initial timeout and each retry the repeat timeout; with
            // no long-polling config the timeout is null.
            val timeout = if (retry == 0) longPolling?.initialTimeout() else longPolling?.repeatTimeout()
            val result: Result<PaymentStatusPayload> = requestPaymentStatus(timeout)

            // The payload is stored before any handling so that retryOrFinish and
            // navigateToSuccess see this poll's result.
            result.onSuccess { payload ->
                this@PaymentStateCheckerWithRetries.paymentStatusPayload = payload

                // Analytics run before routing, so each poll's status is reported, including polls
                // that are later retried.
                this@PaymentStateCheckerWithRetries.paymentStatusPayload?.let { paymentStatusPayload ->
                    handleFinalStatus(paymentStatusPayload.paymentStatus)

                    when (paymentStatusPayload.paymentStatus) {
                        PaymentStatus.SUCCESS -> {
                            // A server success is acted on directly only when the launcher also
                            // reached Success; Purchase, Cancel and Error states hand over to the
                            // purchase-state flow, and Idle or Waiting is handled like a failed
                            // status.
                            when (launcherStateProvider.currentState()) {
                                is LevelData.Success -> {
                                    onSuccess()
                                    navigateToSuccess()
                                }
                                is LevelData.Purchase, is LevelData.Cancel -> {
                                    launcherRepository.setMode(LauncherMode.PURCHASE)
                                    collectAsyncState(0)
                                }
                                is LevelData.Error -> {
                                    launcherRepository.setMode(LauncherMode.PURCHASE)
                                    collectAsyncState(0)
                                }
                                is LevelData.Idle, is LevelData.Waiting -> {
                                    retryOrFinish(retry, longPolling?.maxAttempts()) {
                                        onPaymentError(ScreenError.Payment(paymentStatusPayload, false))
                                    }
                                }
                            }.exhaustive
                        }
                        // Statuses not listed here are ignored: no callback runs and no retry is
                        // made.
                        PaymentStatus.CANCELLED, PaymentStatus.ERROR, PaymentStatus.TIMEOUT -> retryOrFinish(retry, longPolling?.maxAttempts()) {
                            onPaymentError(ScreenError.Payment(paymentStatusPayload, false))
                        }
                        else -> Unit
                    }
                }
            }.onFailure { throwable ->
                if (throwable.cause !is CancellationException) {
                    // Retries only if the last stored payload says the long-polling request timed
                    // out, so a failure before any successful poll finishes at once.
                    retryOrFinish(retry, longPolling?.maxAttempts()) {
                        if (throwable is NoInvoiceIdError) reportNoInvoiceId(analytics)
                        if (onErrorCallback == null) showError(throwable)
                        else onErrorCallback.invoke(ScreenError.Generic(throwable, false))
                    }
                }
            }
        }

        /**
         * Brackets the interactor call with the in-progress flag so isInProgress reflects a
         * request in flight.
         */
        private suspend fun requestPaymentStatus(timeout: Long?): Result<PaymentStatusPayload> {
            setInProgress(true)
            val result = invoiceInteractor.getPaymentStatusForExecutedInvoice(timeout)
            setInProgress(false)
            return result
        }

        /**
         * Reads the stored payload; in purchase mode with no earlier poll it is null, giving
         * isSubscription false and no card number.
         */
        private fun navigateToSuccess() {
            router.navigate(
                PaymentSuccessScreen(
                    isWelritecSdk = true,
                    kind = ErrorKind.SUCCESSFUL_PAYMENT,
                    isSubscription = paymentStatusPayload?.isSubscription ?: false,
                    cardNumber = paymentStatusPayload?.cardNumber
                )
            )
        }

        private suspend fun handleAsyncState(state: AsyncState<PurchaseEntity>, retry: Int) {
            when (state) {
                is AsyncState.Loading -> onLoading()
                is AsyncState.Content -> handlePurchaseState(state.content)
                is AsyncState.Error<*> -> {
                    // Only timeout errors are retried, by collecting the flow again; with
                    // maxRetries 1, attempt 0 retries and attempt 1 falls through to the error
                    // path.
                    if (state.error is WelriTecBackendFailure.TimeoutError && retry < maxRetries) {
                        collectAsyncState(retry + 1)
                    } else {
                        if (onErrorCallback == null) {
                            showError(state.error)
                        } else {
                            // Errors from the purchase flow pass true here and in
                            // handlePurchaseState, while polling errors pass false.
                            onErrorCallback.invoke(ScreenError.Generic(state.error, true))
                        }
                    }
                }
            }
        }

        private fun handlePurchaseState(entity: PurchaseEntity) {
            when (entity.state) {
                // Confirmed, consumed and paid count as success; every other listed state goes to
                // onPurchaseError.
                PurchaseState.CONFIRMED, PurchaseState.CONSUMED, PurchaseState.PAID -> {
                    onSuccess()
                    navigateToSuccess()
                }
                PurchaseState.PAUSED,
                PurchaseState.CANCELLED,
                PurchaseState.CLOSED,
                PurchaseState.CREATED,
                PurchaseState.TERMINATED,
                PurchaseState.INVOICE_CREATED -> onPurchaseError(ScreenError.Purchase(entity, true))
            }.exhaustive
        }

        // Polls again while attempts remain and the long polling request timed out; otherwise runs onFinish.
        private suspend fun retryOrFinish(
            retry: Int,
            maxAttempts: Int?,
            onFinish: () -> Unit
        ) {
            // With maxAttempts 2, retries 0 and 1 may poll again and retry 2 finishes, so at most
            // three requests; a null maxAttempts counts as 0 and never polls again.
            // onStatusChanged fires with the timed-out payload before each new poll.
            if (retry < (maxAttempts ?: 0) && paymentStatusPayload?.isRequestWithLongPollingTimedOut() == true) {
                onStatusChanged(paymentStatusPayload)
                pollPaymentStatus(retry + 1)
            } else {
                onFinish()
            }
        }

        private fun handleFinalStatus(paymentStatus: PaymentStatus) {
            // Analytics are sent only when the finish reason is one of the two SbolPay cases; the
            // other reasons and null send nothing.
            when (resolveFinishReason()) {
                is FinishReason.SbolPayCompleted, is FinishReason.SbolPayCompletedWithState -> trackPaymentStatus(paymentStatus)
                is FinishReason.SbpPayCompletedWithState, is FinishReason.TPayCompletedWithState -> {
                }

                null -> {
                }
            }.exhaustive
        }

        private fun trackPaymentStatus(paymentStatus: PaymentStatus) {
            when (paymentStatus) {
                PaymentStatus.SUCCESS -> reportSuccess(analytics)
                PaymentStatus.CANCELLED -> reportCancelled(analytics)
                // Other statuses are not reported.
                PaymentStatus.ERROR, PaymentStatus.TIMEOUT -> reportError(analytics)
                else -> Unit
            }
        }

        private fun resolveFinishReason(): FinishReason? {
            // Takes the reason from the finished or cancelled states that carry one;
            // Purchase.Finished and every idle, loading, waiting, pending or started state give
            // null.
            return when (val state = launcherStateProvider.currentState()) {
                is LevelData.Idle, is LevelData.Waiting, is LevelData.Success.Loading, is LevelData.Success.Idle, is LevelData.Cancel.Pending -> null
                is LevelData.Success.Finished -> state.reason()
                is LevelData.Purchase.Finished -> null
                is LevelData.Purchase.Cancelled -> state.reason()
                is LevelData.Cancel.Finished -> state.reason()
                is LevelData.Error.Finished -> state.reason()
                is LevelData.Cancel.Idle, is LevelData.Cancel.Started,
                is LevelData.Error.Started, is LevelData.Error.Idle, is LevelData.Error.Pending, is LevelData.Purchase.Pending,
                is LevelData.Purchase.Started -> null
            }
        }

        /**
         * Default error path when no onErrorCallback was given; it routes to the deep-link result
         * screen with the throwable's message.
         */
        private fun showError(throwable: Throwable) {
            router.navigate(
                PaymentErrorScreen(
                    message = throwable.toErrorMessage(),
                    route = ScreenRoute(RouterScreen.DEEPLINK_RESULT, ErrorPresentation.Default),
                    errorKind = ErrorKind.UNHANDLED_FORM_ERROR
                )
            )
        }
    }
}
