// Stand-in for the RuStore SDK's payment step: with no store to pay in, the payment ends cancelled.
package app.purchase

import purchase.PurchaseController
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult

class PurchaseCommit(
    private val controller: PurchaseController,
    private val productId: String,
    private val accountId: String?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = PaymentResult.Cancelled(null)
}
