/*
 * Gives a two-slot object three unrelated roles, and each method casts first and second to the
 * types it needs: a gated one-time startup run, forwarding to a RemoteReceiver, and handling a
 * purchase list. startIfEnabled expects a p_2 and a String, accept an ArgumentPair and a
 * ResultCallback, and onSuccess a BillingManager and a PurchaseController. A mismatch throws
 * ClassCastException. The purchase handler marks billing initialized, confirms paid RuStore
 * purchases, turns ads off for one product and restarts purchase tasks for unfinished ones.
 */
package billing;

import android.os.Debug;

import com.appodeal.ads.Appodeal;
import com.facebook.appevents.y;
import com.facebook.b0_2;
import com.facebook.internal.p_2;
import com.facebook.l_2;
import com.obnevo.worldpuzzle.Game;

import coroutines.CoroutinesKt;
import coroutines.MainDispatchers;

import java.util.List;
import java.util.Set;

import callbacks.ValueConsumer;

import lazy.LazyValue;

import tasks.PendingResult;
import tasks.SuccessListener;
import tasks.ResultEmitter;

import ru.rustore.sdk.billingclient.model.purchase.Purchase;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

import crash.CrashGuard;

import di.Session;

import dispatchers.BackgroundDispatcher;
import dispatchers.BaseDispatcher;

import model.ArgumentPair;

import purchase.PurchaseController;
import app.purchase.PurchaseLambda;

import game.ui.AdManager;
import game.ui.Logger2;

import scope.TaskScope;

import services.ServiceLocator;
import services.StartupTask;

import store.StoreClient;

import remote.RemoteReceiver;
import remote.ResultCallback;

public final class PurchaseCallback implements SuccessListener, ValueConsumer {
    /**
     * Neither slot is checked at construction, and each method casts both slots only when it runs.
     */
    public final Object first;
    public final Object second;

    public PurchaseCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Runs the startup task once, only when the settings flag and the gate check both allow it.
    public void startIfEnabled() {
        boolean gateEnabled;
        boolean settingEnabled;
        p_2 settings = (p_2)this.first;
        String parameter = (String)this.second;
        Set disabled = CrashGuard.crashingObjects;
        // Nothing runs while StartupTask.class is in CrashGuard's crashing set, and any throwable
        // below is reported against that class.
        if(!disabled.contains(StartupTask.class)) {
            try {
                settingEnabled = true;
                // A null first object counts as disabled.
                if(settings == null || !settings.f) {
                    settingEnabled = false;
                }
                l_2 sdk = l_2.a;
                b0_2 manager = b0_2.a;
                // The gate check is skipped, and counts as disabled, while b0_2.class is in the
                // crashing set. A throwable from the check is reported and also counts as
                // disabled.
                if(!disabled.contains(b0_2.class)) {
                    try {
                        b0_2.a.e();
                        gateEnabled = b0_2.g.a();
                    }
                    catch(Throwable throwable) {
                        CrashGuard.handleThrowable(b0_2.class, throwable);
                        gateEnabled = false;
                    }
                }
                else {
                    gateEnabled = false;
                }
                if(settingEnabled && gateEnabled) {
                    StartupTask task = StartupTask.INSTANCE;
                    Set disabledNow = CrashGuard.crashingObjects;
                    if(!disabledNow.contains(task)) {
                        try {
                            // The static started flag is set before execute. If execute throws,
                            // later calls in the same process therefore do not try again.
                            if(!StartupTask.started) {
                                StartupTask.started = true;
                                l_2.c().execute(new y(parameter, 5));
                            }
                        }
                        catch(Throwable throwable) {
                            CrashGuard.handleThrowable(task, throwable);
                        }
                    }
                }
            }
            catch(Throwable throwable) {
                CrashGuard.handleThrowable(StartupTask.class, throwable);
            }
        }
    }

    @Override  // ValueConsumer
    public void accept(Object receiver) {
        ((RemoteReceiver)receiver).handle(((ArgumentPair)this.first).first, ((ArgumentPair)this.first).second, ((ResultCallback)this.second));
    }

    @Override  // SuccessListener
    public void onSuccess(Object result) {
        BillingManager billingManager = (BillingManager)this.first;
        PurchaseController handler = (PurchaseController)this.second;
        // Initialization is recorded before the list is read, so even an empty purchase list marks
        // billing ready.
        billingManager.initialized = true;
        for(Object item: ((List)result)) {
            Purchase purchase = (Purchase)item;
            // Purchases without an id are skipped. Of the rest, CREATED and INVOICE_CREATED go to
            // the restart path, PAID and CONFIRMED are confirmed, and every other state is
            // ignored.
            if(purchase.getPurchaseId() != null) {
                if(purchase.getPurchaseState() != PurchaseState.CREATED && purchase.getPurchaseState() != PurchaseState.INVOICE_CREATED) {
                    if(purchase.getPurchaseState() != PurchaseState.PAID && purchase.getPurchaseState() != PurchaseState.CONFIRMED) {
                        continue;
                    }
                    handler.confirmPurchase(purchase.getPurchaseId());
                    // While a debugger is attached, paid purchases are still confirmed but ads
                    // stay on.
                    if(Debug.isDebuggerConnected()) {
                        continue;
                    }
                    String productId = purchase.getProductId();
                    // Only the same ad-removal id used in ProductDetailsCallback turns ads off. It
                    // takes the same steps and also needs Game.scene.menu to be non-null.
                    if(!productId.equals("677c4d50_ad65_4b66_a44f_1575a07c0a35")) {
                        continue;
                    }
                    BillingManager.adRemoved = true;
                    Game.scene.menu.saveAndExit();
                    Logger2.debug("WORLD-PUZZLE", "ad removed");
                    Game.instance.getClass();
                    Appodeal.setAutoCache(3, false);
                    AdManager.adsDisabled = true;
                    continue;
                }
                // Unfinished purchase: hand it to the purchase task.
                String purchaseId = purchase.getPurchaseId();
                handler.getClass();
                purchaseId.getClass();
                LazyValue sessionLazy = Session.lazyInstance;
                ((StoreClient)ServiceLocator.getInstance().storeClient.getValue()).getClass();
                BaseDispatcher mainDispatcher = MainDispatchers.dispatcher;
                kotlin.coroutines.CoroutineContext context = BackgroundDispatcher.instance;
                // Runs on the background dispatcher under a new job. No listener is subscribed to
                // pendingTask here, so its outcome is not handled in this method.
                PurchaseLambda purchaseLambda = new PurchaseLambda(handler, purchaseId, null, 3);
                context.getClass();
                TaskScope scope = CoroutinesKt.createScope(context.plus(CoroutinesKt.newJob()));
                io.sentry.android.replay.capture.d task = new io.sentry.android.replay.capture.d(scope, purchaseLambda);
                PendingResult pendingTask = new PendingResult();
                task.invoke(new ResultEmitter(pendingTask));
                pendingTask.setDisposer(new kotlin.reflect.full.a_2(scope, 9));
            }
        }
    }
}
