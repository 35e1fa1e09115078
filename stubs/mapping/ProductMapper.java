// Stand-in for the RuStore billing client's paylib-to-public product mapper.
package mapping;

import com.obvator.welritec.paylibpayment.api.network.entity.products.Product;

import java.util.ArrayList;
import java.util.List;

public final class ProductMapper {
    public List<ru.rustore.sdk.billingclient.model.product.Product> mapToModel(List<Product> products) {
        List<ru.rustore.sdk.billingclient.model.product.Product> mapped = new ArrayList<>();
        for (Product product : products) {
            mapped.add(new ru.rustore.sdk.billingclient.model.product.Product(product.getProductId()));
        }
        return mapped;
    }
}
