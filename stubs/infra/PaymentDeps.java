// Stand-in for the RuStore billing client's payment dependencies.
package infra;

import interactor.ProductsInteractor;

public final class PaymentDeps {
    public final ProductsInteractor interactor = new ProductsInteractor();
}
