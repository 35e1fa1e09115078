// Stand-in for the RuStore paylib sign-in sheet view model (only the product type it shows).
package auth;

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType;

public final class AuthBottomSheetViewModel {
    public UnauthorizedProductType productType;

    public static void applyProductType(AuthBottomSheetViewModel viewModel, UnauthorizedProductType type) {
        viewModel.productType = type;
    }
}
