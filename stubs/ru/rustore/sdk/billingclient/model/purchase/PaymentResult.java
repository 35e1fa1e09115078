// Stand-in for the RuStore billing client's PaymentResult (Success, Cancelled, Failure).
package ru.rustore.sdk.billingclient.model.purchase;

/**
 * Holds only purchase and product ids; RuStore's result classes also carry fields such as order
 * and invoice ids.
 */
public abstract class PaymentResult {
    private final String purchaseId;

    PaymentResult(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public static final class Success extends PaymentResult {
        private final String productId;

        public Success(String purchaseId, String productId) {
            super(purchaseId);
            this.productId = productId;
        }

        public String getProductId() {
            return productId;
        }
    }

    public static final class Cancelled extends PaymentResult {
        public Cancelled(String purchaseId) {
            super(purchaseId);
        }
    }

    public static final class Failure extends PaymentResult {
        public Failure(String purchaseId) {
            super(purchaseId);
        }
    }
}
