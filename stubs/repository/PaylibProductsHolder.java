// Stand-in for the RuStore paylib products repository: sells nothing unless a test adds products; fails as unset RuStore when a test says so.
package repository;

import com.obvator.welritec.paylibpayment.api.network.entity.products.Product;

import errors.StoreSetupException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaylibProductsHolder {
    public static final List<Product> catalog = new CopyOnWriteArrayList<>();
    private static volatile boolean storeNotSetUp;

    /** Tests only: the lookup fails as on a device where RuStore is not set up. */
    public static void setStoreNotSetUp(boolean notSetUp) {
        storeNotSetUp = notSetUp;
    }

    public List<Product> getProducts(List<String> productIds) {
        if (storeNotSetUp) throw new StoreSetupException("RuStore is not set up");
        List<Product> found = new ArrayList<>();
        for (Product product : catalog) {
            if (productIds.contains(product.getProductId())) found.add(product);
        }
        return found;
    }
}
