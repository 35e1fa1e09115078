// Stand-in for the RuStore paylib product-type loader (holds the products interactor).
package app.media;

import interactor.ProductsInteractor;

public final class ProductTypeLoader {
    public final ProductsInteractor interactor;

    public ProductTypeLoader(ProductsInteractor interactor) {
        this.interactor = interactor;
    }
}
