/*
 * Builds, once during class initialization, a table from each ProductType ordinal to the case
 * number 1 to 4 that switch statements use.
 */
package app.welritec;

import com.obvator.welritec.paylibpayment.api.network.entity.products.ProductType;

public abstract class ProductTypeSwitchMap {
    public static final int[] $SwitchMap$com$obvator$welritec$paylibpayment$api$network$entity$products$ProductType;

    static {
        // The array is sized to the constant count, so any constant not assigned below keeps case
        // 0.
        int[] mapping = new int[ProductType.values().length];
        // Each assignment has its own try, so if one constant is missing only its slot stays 0 and
        // the rest are still filled.
        try {
            mapping[ProductType.NON_CONSUMABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.CONSUMABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.SUBSCRIPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.APPLICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvator$welritec$paylibpayment$api$network$entity$products$ProductType = mapping;
    }
}
