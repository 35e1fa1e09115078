/*
 * Bundles unrelated callback roles in one class: a log message for waterfall load timing, two
 * delegating callbacks, a bandwidth-sample eviction check, and a handler for a purchases query
 * result. Each interface method casts target to the type that method needs. So an instance only
 * works through the role that matches the target it was built with. startedAt is printed as a
 * delay in ms by the log message, but serves as a wall-clock start time for the purchases timing.
 */
package ads.bridge;

import android.os.Debug;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.appodeal.ads.Appodeal;
import com.my.target.ad_2;
import com.my.target.b3_2;
import com.my.target.eb_2;
import com.obnevo.worldpuzzle.Game;

import io.bidmachine.AdsFormat;

import java.util.Deque;
import java.util.List;

import billing.BillingManager;
import game.ui.Logger2;
import logging.MessageSupplier;

import yads.af_2;
import yads.kb0;
import yads.nf1;
import yads.ye_2;

// Shared callback whose behaviour depends on kind and the type of target.
public final class LoadCallback implements MessageSupplier, nf1, b3_2, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, PurchasesResponseListener {
    public final int kind;
    public final long startedAt;
    public final Object target;

    public LoadCallback(Object object,long startedAt,int kind) {
        this.kind = kind;
        this.target = object;
        this.startedAt = startedAt;
    }

    /**
     * Always sets kind 2 and stores the Clock that shouldEvictSample reads.
     */
    public LoadCallback(long startedAt, Clock target) {
        this.kind = 2;
        this.startedAt = startedAt;
        this.target = target;
    }

    @Override
    public Object get() {
        // Kind 0 reads retry state from a WaterfallController. Every other kind treats target as a
        // WaterfallLoader. startedAt is printed as given, so 1500 yields "started after 1500 ms".
        switch (kind){
            case 0:{
                WaterfallController controller = ((WaterfallController) target);
                AdsFormat adsFormat = controller.adsFormat;
                int failedAttempts = controller.retryCount.get();
                int maxRetryDegree = controller.maxRetryDegree;
                return "(" + adsFormat + ") Execution waterfall load started after - " + this.startedAt + " ms (failedAttempts - " + failedAttempts + ", maxRetryDegree - " + maxRetryDegree + ", retryBase - " + controller.retryBase + " sec)";
            }
            default:{
                return "(" + ((WaterfallLoader)target).adsFormat + ") Execution ad unit load started after " + this.startedAt + " ms";
            }
        }

    }

    @Override
    public void invoke(Object obj) {
        // Passes target, startedAt and the received object straight to kb0.a; no work is done
        // here.
        kb0.a((ye_2) target, startedAt, (af_2) obj);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult responce, List purchases) {
        BillingManager billing = (BillingManager) target;

        // Only an OK response processes purchases and can reach the init call. Any other code is
        // just logged at debug level.
        if (responce.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Only the first SKU of each purchase is checked, and every comparison below
                // ignores case.
                String sku = purchase.getSkus().get(0);
                if ("9330e346_24a2_44d1_9db5_bccccd8e5aa1".equalsIgnoreCase(sku)) {
                    // The token is recorded before consumeAsync starts. The consume result arrives
                    // later on the listener, not in this method.
                    billing.tokenToSku.put(purchase.getPurchaseToken(), sku);
                    final String purchaseToken = purchase.getPurchaseToken();
                    org.bidon.yandex.impl.k_2 listener = new org.bidon.yandex.impl.k_2(29, billing, false, purchaseToken);
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .build();
                    billing.billingClient.consumeAsync(consumeParams, listener);
                } else if ("677c4d50_ad65_4b66_a44f_1575a07c0a35".equalsIgnoreCase(sku) ||
                        "sku_remove_ad_action".equalsIgnoreCase(sku)) {
                    // The ad-removal flags are set only when no debugger is attached; with one
                    // attached, the purchase has no effect here.
                    if (!Debug.isDebuggerConnected()) {
                        BillingManager.adRemoved = true;
                        Appodeal.setAutoCache(3, false);
                        game.ui.AdManager.adsDisabled = true;
                    }
                }
            }
            // Checked after the whole list, so one ad-removal purchase anywhere in it skips the
            // Game instance's init call. adRemoved is static and may already be true from an
            // earlier response.
            if (!BillingManager.adRemoved) {

                Game.instance.AdmobInit();
            }
        } else {
            Logger2.debug("WORLD-PUZZLE", "Billing responce error " + responce.getDebugMessage() + ", " + responce.getResponseCode());
        }
        // Runs for both OK and error responses. The elapsed time is measured against startedAt as
        // a System.currentTimeMillis value.
        Logger2.info("WORLD-PUZZLE", "Querying purchases total time: " + (System.currentTimeMillis() - startedAt) + "ms");
    }

    @Override
    public void accept(Object obj) {
        // Delegates to ad_2.b with target, startedAt and the received object.
        ad_2.b((ad_2)target, startedAt, (eb_2)obj);
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        // Uses the Clock from the second constructor and leaves the eviction decision to the
        // static helper, which gets startedAt, the clock and the sample deque.
        Clock clock = (Clock) target;
        return SlidingWeightedAverageBandwidthStatistic.a(startedAt, clock, deque);
    }
}
