// Stand-in for the RuStore SDK's payment step: with no store to pay in, the payment ends cancelled unless a test grants payments.
package app.purchase

import purchase.PurchaseController
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult

class PurchaseCommit(
    private val controller: PurchaseController,
    private val productId: String,
    private val accountId: String?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        if (paymentsGranted) PaymentResult.Success("$productId-$accountId", productId) else PaymentResult.Cancelled(null)

    companion object {
        @Volatile
        private var paymentsGranted = false

        /** Tests only: payments succeed (true) or end cancelled (false, the default). */
        @JvmStatic
        fun setPaymentsGranted(granted: Boolean) {
            paymentsGranted = granted
        }
    }
}
