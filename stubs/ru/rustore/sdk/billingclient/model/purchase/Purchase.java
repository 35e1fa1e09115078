// Stand-in for the RuStore billing client's Purchase model.
package ru.rustore.sdk.billingclient.model.purchase;

/**
 * Its state can change through a setter, unlike RuStore's Purchase, whose fields are read-only.
 */
public final class Purchase {
    private final String purchaseId;
    private final String productId;
    private PurchaseState purchaseState;

    public Purchase(String purchaseId, String productId, PurchaseState purchaseState) {
        this.purchaseId = purchaseId;
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getProductId() {
        return productId;
    }

    public PurchaseState getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(PurchaseState purchaseState) {
        this.purchaseState = purchaseState;
    }
}
