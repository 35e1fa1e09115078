/*
 * Lookup table from each UnauthorizedProductType ordinal to a small case number: CONSUMABLE 1,
 * SUBSCRIPTION 2, NON_CONSUMABLE 3, and 0 for any other constant.
 */
package app.tasks2;

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType;

public abstract class ProductTypeSwitchMap {
    public static final int[] $SwitchMap$ru$rustore$sdk$billingclient$impl$domain$model$UnauthorizedProductType;

    static {
        int[] mapping = new int[UnauthorizedProductType.values().length];
        // Each assignment is guarded on its own, so if one constant is missing at run time only
        // its slot stays 0 and the other mappings still load.
        try {
            mapping[UnauthorizedProductType.CONSUMABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UnauthorizedProductType.SUBSCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UnauthorizedProductType.NON_CONSUMABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$rustore$sdk$billingclient$impl$domain$model$UnauthorizedProductType = mapping;
    }
}
