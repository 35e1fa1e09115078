// Stand-in for the RuStore paylib product type.
package com.obvator.welritec.paylibpayment.api.network.entity.products;

public enum ProductType {
    NON_CONSUMABLE, CONSUMABLE, SUBSCRIPTION, APPLICATION
}
