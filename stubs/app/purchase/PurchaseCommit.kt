// Stand-in for the RuStore SDK's payment step: with no store to pay in, the payment ends cancelled unless a test grants payments;
// a granted payment is recorded in the stand-in store's purchases as PAID.
package app.purchase

import purchase.PurchaseController
import purchase.PurchasesInteractor
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState

class PurchaseCommit(
    private val controller: PurchaseController,
    private val productId: String,
    private val accountId: String?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        if (!paymentsGranted) return PaymentResult.Cancelled(null)
        // The store keeps what it sold, so the confirmation and later purchases checks find it.
        val purchaseId = "$productId-$accountId"
        PurchasesInteractor.purchases.add(Purchase(purchaseId, productId, PurchaseState.PAID))
        return PaymentResult.Success(purchaseId, productId)
    }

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
