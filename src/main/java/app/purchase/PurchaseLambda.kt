/*
 * Wraps one purchase action on the string pt as a suspend lambda. Kind 3 runs the deletion through
 * Dispatch.execute, and any other kind resolves the account token, records pt as the pending
 * purchase and dispatches a PurchaseCommit.
 */
package app.purchase

import di.AppModule
import kotlin.coroutines.Continuation
import purchase.PurchaseController
import queue.Dispatch

class PurchaseLambda(
    private val providers: PurchaseController,
    private val pt: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    // Kind 3 deletes the unfinished purchase pt; kind 4 buys the product pt.
    override suspend fun invoke(): Any? = if (kind == 3) deleteWithDispatch() else resolveAndUpdate()

    suspend fun confirmPurchase() {
        val result = providers.purchasesInteractor.confirmPurchase(pt, null)
        result.getOrThrow()
    }

    suspend fun resolveAndConfirm() {
        Dispatch.execute(::confirmPurchase)
        val token = PurchaseController.tokenResolver(providers).resolveToken()
        if (token == null) {
            AppModule.instance().mediaAction.value.perform()
        }
    }

    suspend fun deletePurchase() {
        val result = providers.purchasesInteractor.deletePurchase(pt)
        result.getOrThrow()
    }

    suspend fun deleteWithDispatch() {
        Dispatch.execute(::deletePurchase)
    }

    suspend fun resolveAndUpdate(): Any? {
        val account = PurchaseController.tokenResolver(providers).resolveToken()
        // A null token runs the media action and still continues with a null fallbackId instead of
        // stopping.
        val fallbackId = account?.id ?: run {
            AppModule.instance().mediaAction.value.perform()
            null
        }
        val pendingPurchase = AppModule.instance().pendingPurchase.value
        // pt is written under the pending purchase's lock before the commit is dispatched, so
        // other code that holds the same lock sees the update.
        synchronized(pendingPurchase) {
            pendingPurchase.purchaseId = pt
        }
        // The dispatched commit's result becomes invoke's result.
        return Dispatch.execute(PurchaseCommit(providers, pt, fallbackId))
    }
}
