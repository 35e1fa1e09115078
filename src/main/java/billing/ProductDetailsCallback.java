/*
 * Handles billing callbacks for both Google Play Billing and RuStore, picking its behaviour from
 * the type field. A product details response either fills billingManager.pendingPurchases (type 1)
 * or launches a purchase flow for the first returned product. A success result either starts one
 * purchase task per RuStore product (type 3) or acts on a payment result. For each product, type 3
 * subscribes a new type-4 instance to the task, so the payment outcome comes back into the default
 * onSuccess branch. Failures are logged, and store setup failures also clear
 * billingManager.initialized.
 */
package billing;

import android.content.res.Resources;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.appodeal.ads.Appodeal;
import com.google.common.collect.ImmutableList;
import com.obnevo.worldpuzzle.Game;

import coroutines.CoroutinesKt;
import coroutines.MainDispatchers;

import java.util.List;

import tasks.FailureListener;
import tasks.PendingResult;
import tasks.SuccessListener;
import tasks.ResultEmitter;

import ru.rustore.sdk.billingclient.model.product.Product;
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult;

import game.ui.AdManager;
import game.ui.GameScene;
import game.ui.HouseAdScene;
import game.ui.LevelScene;
import game.ui.Logger2;

import errors.StoreSetupException;

import purchase.PurchaseController;
import app.purchase.PurchaseLambda;

import scope.TaskScope;

import listeners.DispatchingListener;

public final class ProductDetailsCallback implements FailureListener, ProductDetailsResponseListener, SuccessListener {
    // Selects which of the callback behaviours below applies.
    public final int type;
    /**
     * Shared manager whose cache, billing client, game object and initialized flag these callbacks
     * read and write.
     */
    public final BillingManager billingManager;

    /**
     * Builds a type-4 callback and does not keep the product argument. Type 4 falls into the
     * default branch of both handlers, so the instance launches a flow from product details or
     * acts on a payment result.
     */
    public ProductDetailsCallback(BillingManager billingManager, Product product) {
        this.type = 4;
        this.billingManager = billingManager;
    }

    @Override  // FailureListener
    public void onFailure(Throwable throwable) {
        BillingManager billingManager = this.billingManager;
        // A StoreSetupException marks the manager uninitialized, while any other throwable is only
        // logged.
        if(throwable instanceof StoreSetupException) {
            billingManager.initialized = false;
        }
        Resources resources = Game.resources;
        Logger2.logException(throwable.getLocalizedMessage(), throwable);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        switch(this.type) {
            // Type 1 caches every returned ProductDetails under its id and launches nothing.
            case 1: {
                for(Object item: productDetailsResult.getProductDetailsList()) {
                    // Each ProductDetails is cached under its product id.
                    this.billingManager.pendingPurchases.put(((ProductDetails)item).getProductId(), ((ProductDetails)item));
                }
                return;
            }
            default: {
                BillingManager billingManager = this.billingManager;
                billingManager.getClass();
                // An empty list ends here, so no billing flow starts.
                if(productDetailsResult.getProductDetailsList().isEmpty()) {
                    return;
                }
                // Only the first ProductDetails is bought. For example, a response with two
                // products launches the flow for the first one alone.
                ImmutableList productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(((ProductDetails)productDetailsResult.getProductDetailsList().get(0))).build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                // The manager's game object is passed as the activity that hosts the purchase
                // screen.
                billingManager.billingClient.launchBillingFlow(billingManager.game, billingFlowParams);
                return;
            }
        }
    }

    @Override  // SuccessListener
    public void onSuccess(Object result) {
        BillingManager billingManager = this.billingManager;
        switch(this.type) {
            // Type 3 reads the result as a list of RuStore Product objects and gives each one its
            // own purchase task and coroutine scope.
            case 3: {
                billingManager.getClass();
                for(Object item: ((List)result)) {
                    Product product = (Product)item;
                    PurchaseController handler = (PurchaseController)BillingManager.storeBridge.secondary;
                    String productId = product.getProductId();
                    handler.getClass();
                    productId.getClass();
                    PurchaseLambda purchaseLambda = new PurchaseLambda(handler, productId, null, 4);
                    kotlin.coroutines.CoroutineContext context = MainDispatchers.dispatcher;
                    context.getClass();
                    // A fresh job on the main dispatcher for each product keeps each task's scope
                    // apart from the others.
                    TaskScope scope = CoroutinesKt.createScope(context.plus(CoroutinesKt.newJob()));
                    io.sentry.android.replay.capture.d task = new io.sentry.android.replay.capture.d(scope, purchaseLambda);
                    PendingResult pendingTask = new PendingResult();
                    task.invoke(new ResultEmitter(pendingTask));
                    pendingTask.setDisposer(new kotlin.reflect.full.a_2(scope, 9));
                    // This type-4 callback receives the payment result of this product's task. The
                    // second subscription adds a DispatchingListener in the other slot.
                    pendingTask.subscribe(new ProductDetailsCallback(billingManager, product), null);
                    pendingTask.subscribe(null, new DispatchingListener(13));
                }
                return;
            }
            default: {
                // Every other type reads the result as a RuStore PaymentResult. Subtypes other
                // than Cancelled, Success and Failure are ignored.
                PaymentResult paymentResult = (PaymentResult)result;
                billingManager.getClass();
                PurchaseController handler = (PurchaseController)BillingManager.storeBridge.secondary;
                if(paymentResult instanceof PaymentResult.Cancelled) {
                    String purchaseId = ((PaymentResult.Cancelled)paymentResult).getPurchaseId();
                    Resources resources = Game.resources;
                    Logger2.error("WORLD-PUZZLE", "Cancel purchase " + purchaseId);
                    Game.showMessage("Отмена покупки");
                }
                else if(paymentResult instanceof PaymentResult.Success) {
                    PaymentResult.Success success = (PaymentResult.Success)paymentResult;
                    // Each successful payment is confirmed before its product id is checked, so
                    // unmatched ids are confirmed too.
                    handler.confirmPurchase(success.getPurchaseId());
                    String productId = success.getProductId();
                    // The first hard-coded id turns ads off (else branch). The second opens
                    // settings from the menu, or starts the next level when there is no menu. Any
                    // other id needs nothing beyond the confirmation.
                    if(!productId.equals("677c4d50_ad65_4b66_a44f_1575a07c0a35")) {
                        String otherProductId = success.getProductId();
                        if(otherProductId.equals("9330e346_24a2_44d1_9db5_bccccd8e5aa1")) {
                            GameScene gameScene = Game.scene;
                            if(gameScene != null) {
                                HouseAdScene houseAdScene = gameScene.menu;
                                if(houseAdScene != null) {
                                    // Returning here keeps the level path from running when a menu
                                    // is present.
                                    houseAdScene.openSettings();
                                    return;
                                }
                            }
                            if(gameScene != null) {
                                LevelScene levelScene = gameScene.level;
                                if(levelScene != null) {
                                    levelScene.startNextLevel();
                                }
                            }
                        }
                    }
                    else {
                        // Ad removal expects Game.scene and its menu to be non-null, since
                        // saveAndExit is called without a check. It then turns off Appodeal auto
                        // caching with the type value 3 and sets the ad manager's disabled flag.
                        BillingManager.adRemoved = true;
                        Game.scene.menu.saveAndExit();
                        Logger2.debug("WORLD-PUZZLE", "ad removed");
                        Game.instance.getClass();
                        Appodeal.setAutoCache(3, false);
                        AdManager.adsDisabled = true;
                    }
                }
                else if(paymentResult instanceof PaymentResult.Failure) {
                    String purchaseId = ((PaymentResult.Failure)paymentResult).getPurchaseId();
                    // A failure without a purchase id is dropped with no log and no message.
                    if(purchaseId != null) {
                        Resources resources = Game.resources;
                        Logger2.error("WORLD-PUZZLE", "Failed to purchase " + purchaseId);
                        Game.showMessage("Отказ покупки");
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds a callback with an explicit type. Values 1 and 3 select the cache and purchase-start
     * branches, and any other value selects the defaults.
     */
    public ProductDetailsCallback(BillingManager billingManager, int type) {
        this.type = type;
        this.billingManager = billingManager;
    }
}
