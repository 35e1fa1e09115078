// Stand-in for the RuStore billing client's Product model.
package ru.rustore.sdk.billingclient.model.product;

public final class Product {
    private final String productId;

    public Product(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
