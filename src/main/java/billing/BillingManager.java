/*
 * Runs in-app purchases through three routes. A remote-config flag opens a browser checkout;
 * otherwise, once initialized is set, products are looked up through a static store bridge;
 * failing both, Google Play Billing is queried. The constructor builds the Play BillingClient and
 * starts its connection, which then creates the store bridge and starts scheduleRetry. Completed
 * Play purchases arrive in onPurchasesUpdated, where the ad-removal products switch ads off and
 * are acknowledged and other purchased products are consumed.
 */
package billing;

import android.content.res.Resources;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.appodeal.ads.Appodeal;
import com.facebook.internal.y;
import com.moloco.sdk.internal.publisher.z_2;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import game.ui.AdManager;
import game.ui.Logger2;

import coroutines.CoroutinesKt;
import coroutines.MainDispatchers;

import functions.MethodReference;

import handlers.SimpleCallback;

import app.media.DispatchLambda2;
import infra.PaymentDeps;

import interactor.ProductsInteractor;

import io.sentry.config.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import jobs.Subscription;

import kotlin.Pair;
import kotlin.TuplesKt;

import lazy.LazyValue;

import app.core.MultiTargetCallback;

import mapping.ProductMapper;

import reactive.SingleMap;
import reactive.SingleSubscribeOn;
import reactive.SingleCreate;

import repository.PaylibProductsHolder;

import results.ResultCallback;

import ru.rustore.sdk.billingclient.model.common.ConsoleApplicationId;

import scope.TaskScope;

import store.PaylibService;

import sync.RetryBlock;

import tasks.PendingResult;
import tasks.ResultEmitter;

import threading2.RunnerHolder;
import threading2.TaskRunner;

public final class BillingManager implements PurchasesUpdatedListener {
    public final Game game;
    public BillingClient billingClient;

    public boolean initialized = false;
    public final HashMap pendingPurchases = new HashMap();
    /**
     * Maps a purchase token to the first SKU of that purchase, written before each consume request
     * starts.
     */
    public final ConcurrentHashMap tokenToSku = new ConcurrentHashMap();
    /**
     * Tokens of purchased items seen, each stored once even when Play delivers the same purchase
     * again.
     */
    public final Vector purchaseTokens = new Vector();
    /**
     * SKU asked for while Play Billing was disconnected; cleared when a query goes out on a live
     * connection.
     */
    public String pendingSku;
    public boolean connected;
    /**
     * Static, shared by all instances; set true once an ad-removal purchase is seen and never
     * reset in this class.
     */
    public static boolean adRemoved;
    public static d storeBridge;

    public BillingManager(Game game) {
        this.game = game;
        connectBilling();
    }

    /**
     * Each call makes a fresh client with this object as purchase listener and pending one-time
     * purchases allowed, replaces billingClient, starts the connection and then always runs
     * initStoreBridge.
     */
    public final void connectBilling() {
        BillingClient build = BillingClient.newBuilder(this.game)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        this.billingClient = build;
        build.startConnection(new MultiTargetCallback(this, 12));
        initStoreBridge();
    }

    public final void initStoreBridge() {
        this.initialized = true;
        Game game = Game.instance;
        storeBridge = new d(game, ConsoleApplicationId.constructor_impl("YOUR_RUSTORE_APP_ID"));
        scheduleRetry(10);
    }

    public final void buyProduct(final String str) {
        // When the remote flag is on, checkout opens in a Custom Tab and the store-bridge and Play
        // routes are skipped.
        if (Game.remoteConfig.getBoolean("mindgames_buy_robokassa")) {
            try {
                // Login and SKU are URL-encoded, so an & or a space in either cannot split the
                // query string.
                String str2 = "https://payments.example/robokassa_mg/Init.aspx?login=" + Uri.encode(Game.getLogin()) + "&sku=" + Uri.encode(str);
                new CustomTabsIntent.Builder().build().launchUrl(Game.instance, Uri.parse(str2));
                return;
            } catch (Exception e) {
                Resources resources = Game.resources;
                Logger2.logException("Robokassa start error", e);
                Game.showMessage(Game.resources.getString(R.string.error_robokassa));
                return;
            }
        }

        // Product lookup through the store bridge
        if (this.initialized) {
            // A null bridge is rebuilt first, which also sets initialized again and starts another
            // scheduleRetry(10).
            if (storeBridge == null) {
                initStoreBridge();
            }

            z_2 executor = (z_2) storeBridge.primary;

            List productIds = Collections.singletonList(str);

            // These getClass calls throw NullPointerException at once if any link from the bridge
            // down to the products holder is null, rather than inside the async chain.
            executor.getClass();
            productIds.getClass();
            PaylibService welritecService = (PaylibService) executor.c_3;
            welritecService.getClass();
            PaymentDeps paymentInfraDeps = welritecService.deps;
            paymentInfraDeps.getClass();
            ProductsInteractor productsInteractor = paymentInfraDeps.interactor;
            productsInteractor.getClass();
            PaylibProductsHolder productsHolder = productsInteractor.productsHolder;
            productsHolder.getClass();
            // The products holder and the one-element id list go into a Single that subscribeOn
            // moves onto the shared task runner, and mapToModel converts its list afterwards.
            com.moloco.sdk.internal.services.bidtoken.w_2 productFetch = new com.moloco.sdk.internal.services.bidtoken.w_2(productsHolder, productIds, null, 3);
            DispatchLambda2 cb = new DispatchLambda2(productFetch, 3);
            SingleCreate source = new SingleCreate(cb);
            LazyValue ioExecutorLazy = RunnerHolder.ioExecutor;
            TaskRunner taskRunner = RunnerHolder.getTaskRunner();
            taskRunner.getClass();
            SingleSubscribeOn chained = new SingleSubscribeOn(source, taskRunner);
            MethodReference mapper = new MethodReference(1, productsInteractor.mapper, ProductMapper.class, "mapToModel", "mapToModel(Ljava/util/List;)Ljava/util/List;", 0, 17);
            SingleMap mapped = new SingleMap(chained, mapper, 0);
            PendingResult consumer = new PendingResult();
            kotlin.Pair pair = TuplesKt.to(consumer, new ResultEmitter(consumer));
            PendingResult onSuccess = (PendingResult) pair.component1();
            ResultEmitter onError = (ResultEmitter) pair.component2();

            // Both ResultCallbacks, selectors 0 and 1, feed onError, the emitter that completes
            // the PendingResult paired with it.
            Subscription task = y.T(mapped, new ResultCallback(onError, 0), new ResultCallback(onError, 1));

            onSuccess.setDisposer(new com.pubmatic.sdk.common.service.a_2(task, 15));
            // Success and failure are each handled by a ProductDetailsCallback with selector 3,
            // registered in two separate subscribe calls.
            onSuccess.subscribe(new ProductDetailsCallback(this, 3), null);
            onSuccess.subscribe(null, new ProductDetailsCallback(this, 3));
            return;
        }

        // Without a live Play connection the SKU is parked in pendingSku and connectBilling builds
        // a new client; no product query is sent on this call.
        if (!this.connected) {
            this.pendingSku = str;
            connectBilling();
            return;
        }

        this.pendingSku = null;
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType("inapp").build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        this.billingClient.queryProductDetailsAsync(params, new ProductDetailsCallback(this, 2));
    }

    /**
     * A count of zero or below returns at once; otherwise RetryBlock runs in a fresh scope on the
     * main dispatcher, and the success callback receives this manager and the same count i.
     */
    public final void scheduleRetry(final int i) {
        if (i <= 0) return;
        RetryBlock block = new RetryBlock(1, null);
        kotlin.coroutines.CoroutineContext dispatcher = MainDispatchers.dispatcher;
        dispatcher.getClass();
        TaskScope scope = CoroutinesKt.createScope(dispatcher.plus(CoroutinesKt.supervisorJob()));
        io.sentry.android.replay.capture.d launcher = new io.sentry.android.replay.capture.d(scope, block);
        PendingResult onceJob = new PendingResult();
        launcher.invoke(new ResultEmitter(onceJob));
        onceJob.setDisposer(new kotlin.reflect.full.a_2(scope, 9));

        onceJob.subscribe(new androidx.media3.common.g(this, i, 7), null);
        onceJob.subscribe(null, new SimpleCallback(12));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        // Play Billing codes: 0 is OK and the only case that grants anything, 1 user cancelled, 3
        // billing unavailable, 7 item already owned; other codes are ignored.
        if (responseCode == 0) {
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    String purchaseToken = purchase.getPurchaseToken();
                    // Only the first SKU of each purchase is used, both for the token map and for
                    // the ad-removal check.
                    String str = (String) purchase.getSkus().get(0);
                    Vector vector = this.purchaseTokens;
                    if (!vector.contains(purchaseToken)) {
                        vector.add(purchaseToken);
                    }
                    // Ad removal is acknowledged, every other product is consumed
                    if ("677c4d50_ad65_4b66_a44f_1575a07c0a35".equals(purchase.getSkus().get(0)) || "sku_remove_ad_action".equals(purchase.getSkus().get(0))) {
                        // Either ad-removal SKU sets both static flags, posts a banner update and
                        // turns off Appodeal auto-caching for type value 3.
                        adRemoved = true;
                        Resources resources = Game.resources;
                        Logger2.debug("WORLD-PUZZLE", "ad removed");
                        AdManager.postBannerUpdate();
                        Game.adManager.getClass();
                        Appodeal.setAutoCache(3, false);
                        AdManager.adsDisabled = true;

                        Game.logEvent(1, "Покупка", str, "");
                        // Acknowledging keeps the purchase owned and stops Play refunding it;
                        // consuming, as in the other branch, would let it be bought again.
                        AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(build, new SimpleCallback(10));
                    } else {
                        // Stored before consumeAsync starts, so the mapping already exists when
                        // the consume listener, given this manager and the token, runs.
                        tokenToSku.put(purchaseToken, str);
                        org.bidon.yandex.impl.k_2 consumeListener = new org.bidon.yandex.impl.k_2(29, this, false, purchaseToken);
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build();
                        this.billingClient.consumeAsync(consumeParams, consumeListener);
                    }
                }
            }
        } else if (responseCode == 1) {
            Game.showMessage(Game.resources.getString(R.string.userCanceled));
        } else if (responseCode == 7) {
            System.out.println();
        } else if (responseCode == 3) {
            Game.showMessage("Покупки не доступны");
        }
    }

}
