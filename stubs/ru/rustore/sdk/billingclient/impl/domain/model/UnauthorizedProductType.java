// Stand-in for the RuStore billing client's UnauthorizedProductType.
package ru.rustore.sdk.billingclient.impl.domain.model;

public enum UnauthorizedProductType {
    NON_CONSUMABLE, CONSUMABLE, SUBSCRIPTION, APPLICATION, UNKNOWN
}
