package handlers;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import game.ui.Logger2;
import tasks.FailureListener;

/**
 * BillingManager's listeners that only log. Kind 10 hears the acknowledgement of a Play purchase,
 * kind 12 a failed wait before the purchases check.
 */
public final class SimpleCallback implements AcknowledgePurchaseResponseListener, FailureListener {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            Logger2.debug("WORLD-PUZZLE", "purchase acknowledged");
        } else {
            Logger2.error("WORLD-PUZZLE", "Acknowledge error " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger2.logException("RuStore retry error", throwable);
    }
}
