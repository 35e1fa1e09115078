// Stand-in for the RuStore billing client's purchases interactor: the store's purchases, empty until a granted payment adds one.
package purchase

import java.util.concurrent.CopyOnWriteArrayList
import ru.rustore.sdk.billingclient.model.purchase.Purchase
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState

class PurchasesInteractor {
    fun confirm(purchaseId: String?): Boolean {
        val purchase = purchases.firstOrNull { it.purchaseId == purchaseId } ?: return false
        purchase.purchaseState = PurchaseState.CONFIRMED
        return true
    }

    suspend fun confirmPurchase(purchaseId: String, developerPayload: String?): Result<Unit> =
        if (confirm(purchaseId)) Result.success(Unit) else Result.failure(IllegalStateException("No purchase $purchaseId"))

    suspend fun deletePurchase(purchaseId: String): Result<Unit> =
        if (purchases.removeIf { it.purchaseId == purchaseId }) Result.success(Unit)
        else Result.failure(IllegalStateException("No purchase $purchaseId"))

    companion object {
        /** The user's purchases, kept by the store across game launches. */
        @JvmField
        val purchases = CopyOnWriteArrayList<Purchase>()
    }
}
