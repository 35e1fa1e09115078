// Stand-in for the RuStore billing client's products interactor.
package interactor;

import mapping.ProductMapper;
import repository.PaylibProductsHolder;

public final class ProductsInteractor {
    public final PaylibProductsHolder productsHolder = new PaylibProductsHolder();
    public final ProductMapper mapper = new ProductMapper();
}
