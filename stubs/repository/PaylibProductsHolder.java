// Stand-in for the RuStore paylib products repository: sells nothing unless a test adds products.
package repository;

import com.obvator.welritec.paylibpayment.api.network.entity.products.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaylibProductsHolder {
    public static final List<Product> catalog = new CopyOnWriteArrayList<>();

    public List<Product> getProducts(List<String> productIds) {
        List<Product> found = new ArrayList<>();
        for (Product product : catalog) {
            if (productIds.contains(product.getProductId())) found.add(product);
        }
        return found;
    }
}
