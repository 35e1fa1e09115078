package androidx.media3.common;

import billing.BillingManager;
import billing.PurchaseCallback;
import game.ui.Logger2;
import purchase.PurchaseController;
import tasks.FailureListener;
import tasks.SuccessListener;

/**
 * BillingManager's retry step (kind 7). After the wait the RuStore purchases are fetched into a
 * PurchaseCallback. While the store bridge is missing, or if the fetch fails, the retry is
 * scheduled again with one attempt less; scheduleRetry stops at zero.
 */
public final class g implements SuccessListener, FailureListener {
    public final BillingManager billingManager;
    public final int attempts;
    public final int kind;

    public g(BillingManager billingManager, int attempts, int kind) {
        this.billingManager = billingManager;
        this.attempts = attempts;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        PurchaseController handler = BillingManager.storeBridge == null ? null : (PurchaseController) BillingManager.storeBridge.secondary;
        if (handler == null) {
            billingManager.scheduleRetry(attempts - 1);
            return;
        }
        handler.getPurchases().subscribe(new PurchaseCallback(billingManager, handler), this);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger2.logException("RuStore purchases error", throwable);
        billingManager.scheduleRetry(attempts - 1);
    }
}
