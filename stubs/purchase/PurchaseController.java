// Stand-in for the RuStore billing client's purchase controller.
package purchase;

import java.util.ArrayList;

import tasks.PendingResult;
import tasks.ResultEmitter;

public final class PurchaseController {
    public final PurchasesInteractor purchasesInteractor;
    public final Object nativeRouter;

    public PurchaseController(Object purchasesInteractor, Object nativeRouter) {
        this.purchasesInteractor = (PurchasesInteractor) purchasesInteractor;
        this.nativeRouter = nativeRouter;
    }

    public PendingResult getPurchases() {
        PendingResult task = new PendingResult();
        new ResultEmitter(task).onSuccess(new ArrayList<>(PurchasesInteractor.purchases));
        return task;
    }

    public void confirmPurchase(String purchaseId) {
        purchasesInteractor.confirm(purchaseId);
    }

    public static AccountResolver tokenResolver(PurchaseController controller) {
        return new AccountResolver();
    }
}
