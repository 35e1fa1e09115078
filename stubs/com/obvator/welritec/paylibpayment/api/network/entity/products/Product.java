// Stand-in for the RuStore paylib network product entity.
package com.obvator.welritec.paylibpayment.api.network.entity.products;

public final class Product {
    private final String productId;
    private final ProductType productType;

    public Product(String productId, ProductType productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public ProductType getProductType() {
        return productType;
    }
}
