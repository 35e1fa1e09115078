/*
 * Robolectric tests of the paid products: the ad removal and the level skip, sold through RuStore
 * or Play Billing. The store classes keep their catalogs, purchase lists and grant switch in
 * static fields, which each test fills before launch. A test then presses a menu entry or answers
 * an offer dialog and waits in real time, because the store answers on worker threads. When
 * payments are not granted, a purchase ends in a cancel toast; when they are granted, the game's
 * static flags change. The after-hook puts every field and flag back, since statics outlive a
 * single test.
 */
package com.obnevo.worldpuzzle;

import static com.obnevo.worldpuzzle.GameLaunchTest.frames;
import static com.obnevo.worldpuzzle.GameLaunchTest.launch;
import static com.obnevo.worldpuzzle.GameLaunchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.purchase.PurchaseCommit;
import billing.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.obvator.welritec.paylibpayment.api.network.entity.products.Product;
import com.obvator.welritec.paylibpayment.api.network.entity.products.ProductType;
import game.ui.AdManager;
import game.ui.HintScene;
import game.ui.HouseAdScene;
import game.ui.SpriteButton;
import purchase.PurchasesInteractor;
import repository.PaylibProductsHolder;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Product ids of the ad removal and the level skip, used both as catalog entries and as
     * expected purchase ids.
     */
    static final String AD_OFF = "677c4d50_ad65_4b66_a44f_1575a07c0a35", SKIP = "9330e346_24a2_44d1_9db5_bccccd8e5aa1";
    /**
     * Expected toast text when a RuStore purchase is not granted.
     */
    static final String RUSTORE_CANCELLED = "Отмена покупки";

    @After
    public void unpaid() {
        PurchaseCommit.setPaymentsGranted(false);
        PaylibProductsHolder.setStoreNotSetUp(false);
        PaylibProductsHolder.catalog.clear();
        PurchasesInteractor.purchases.clear();
        BillingClient.catalog.clear();
        BillingManager.adRemoved = AdManager.adsDisabled = HouseAdScene.adsDisabled = false;
    }

    /** Launches with RuStore selling only the given product. */
    static Game launchSelling(String productId) {
        PaylibProductsHolder.catalog.add(new Product(productId, ProductType.NON_CONSUMABLE));
        Game game = launch();
        HintScene.hideMessage();
        return game;
    }

    /** Opens the menu with the corner button's code and taps one of its entries. */
    static void pressInMenu(Game game, SpriteButton entry) {
        // The frames let the menu lay out, so the entry's x and y hold its final position before
        // the tap.
        Game.scene.onButton(2);
        frames(100);
        tap(game, entry.x + entry.getWidth() / 2, entry.y + entry.getHeight() / 2);
    }

    /** The store answers on worker threads and posts back to the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike AdsTest's version, it returns silently after about five seconds and leaves the
        // check to the asserts that follow.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            frames(20);
        }
    }

    @Test
    public void unpaidAdOffEntryStartsTheAdRemovalPurchaseAndShowsTheCancel() throws InterruptedException {
        Game game = launchSelling(AD_OFF);
        pressInMenu(game, Game.scene.menu.buttonSlot1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(RUSTORE_CANCELLED, ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.adRemoved);
    }

    @Test
    public void grantedAdRemovalRemovesTheAdsAndTheAdOffEntryAndTheStoreRestoresItOnTheNextLaunch() throws InterruptedException {
        PurchaseCommit.setPaymentsGranted(true);
        Game game = launchSelling(AD_OFF);
        pressInMenu(game, Game.scene.menu.buttonSlot1);
        waitFor(() -> BillingManager.adRemoved);

        assertTrue(AdManager.adsDisabled);
        Game.scene.onButton(2);
        frames(100);
        // The menu opens again, but without the ad-off entry, and the store holds one confirmed
        // purchase of it.
        assertNotNull(Game.scene.menu.getParent());
        assertNull(Game.scene.menu.buttonSlot1.getParent());
        assertEquals(1, PurchasesInteractor.purchases.size());
        assertEquals(AD_OFF, PurchasesInteractor.purchases.get(0).getProductId());
        assertEquals(PurchaseState.CONFIRMED, PurchasesInteractor.purchases.get(0).getPurchaseState());

        // A new process: the game's flags start cleared, the preferences and the store stay.
        PurchaseCommit.setPaymentsGranted(false);
        BillingManager.adRemoved = AdManager.adsDisabled = HouseAdScene.adsDisabled = false;
        BillingManager.storeBridge = null;
        // With granting off, adRemoved on this launch can come only from the purchase the store
        // still holds.
        launch();
        waitFor(() -> BillingManager.adRemoved);
        assertTrue(BillingManager.adRemoved);
        assertTrue(AdManager.adsDisabled);
    }

    @Test
    public void grantedSkipGoesToTheNextUnplayedLevel() throws InterruptedException {
        PurchaseCommit.setPaymentsGranted(true);
        Game game = launchSelling(SKIP);
        Game.scene.level.loadLevel(0);
        // With this preference set, the skip is expected to land on level index 2 rather than 1.
        Game.prefs.edit().putInt("3,1,0", 1).commit();
        pressInMenu(game, Game.scene.menu.buttonSlot2);
        waitFor(() -> Game.scene.level.levelIndex == 2);

        assertEquals(2, Game.scene.level.levelIndex);
    }

    @Test
    public void withoutRuStoreTheNextBuyGoesThroughPlayBilling() throws InterruptedException {
        // RuStore reports that it is not set up and Play's catalog sells the skip, so the buy
        // takes the Play route.
        PaylibProductsHolder.setStoreNotSetUp(true);
        BillingClient.catalog.add(new ProductDetails(SKIP, "1 $"));
        Game game = launchSelling(SKIP);
        // The RuStore purchases check, a second after the start, marks the store ready again.
        Thread.sleep(2000);
        frames(100);
        pressInMenu(game, Game.scene.menu.buttonSlot1);
        // Waits until Game.H.initialized reads false before pressing the second entry.
        waitFor(() -> !Game.H.initialized);
        pressInMenu(game, Game.scene.menu.buttonSlot2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The Play route answers with the game's userCanceled string rather than the RuStore
        // cancel text.
        assertEquals(game.getString(R.string.userCanceled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fifthRowOffersTheAdRemovalAtTheStorePriceAndItsOkBuysIt() throws InterruptedException {
        // Play's catalog supplies the price shown in the offer, while RuStore still sells the
        // product.
        BillingClient.catalog.add(new ProductDetails(AD_OFF, "99 RUB"));
        Game game = launchSelling(AD_OFF);
        long start = System.currentTimeMillis();
        // The wait below needs both 3.2 s of wall time and a dialog, which fits inside waitFor's
        // five seconds.
        Game.scene.level.loadLevel(5);
        // The offer comes three seconds after the level starts (waiting it out keeps it out of the next test).
        waitFor(() -> System.currentTimeMillis() - start > 3200 && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals(game.getString(R.string.remove_ad_message, "99 RUB"), shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Payments are not granted here, so accepting the offer ends in the RuStore cancel toast.
        assertEquals(RUSTORE_CANCELLED, ShadowToast.getTextOfLatestToast());
    }
}
