/*
 * Performs one of two delayed follow-ups for a LevelScene, chosen by mode. Mode 0 waits one
 * second, then calls owner.onLevelPassed(). Any other mode waits three seconds and, on qualifying
 * levels, builds a remove-ad message with a formatted price and posts it to Game.instance's UI
 * thread. Because run() sleeps, it blocks whatever thread executes it for that long.
 */
package game.ui;

import com.android.billingclient.api.ProductDetails;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import billing.BillingManager;

import java.util.HashMap;

public final class DelayedAction implements Runnable {

    public final int mode;
    public final LevelScene owner;

    public DelayedAction(LevelScene level, int mode) {
        this.mode = mode;
        this.owner = level;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                try {
                    Thread.sleep(1000);
                    owner.onLevelPassed();
                } catch(InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    Thread.sleep(3000);
                    // The break leaves the switch, so no prompt is built when there is no
                    // Game.instance or ads were already removed.
                    if (Game.instance == null || BillingManager.adRemoved) {
                        break;
                    }
                    // Only multiples of five qualify, for example levels 5, 10 and 15; levels 0
                    // and 1 are excluded.
                    if (owner.levelIndex > 1 && owner.levelIndex % 5 == 0) {
                        String message = Game.resources.getString(R.string.remove_ad_message);
                        // If the product lookup fails, price stays empty, and the format call
                        // still fills the message's placeholder.
                        String price = "";
                        HashMap<String, ProductDetails> skuDetails = Game.H.pendingPurchases;
                        try {
                            if (skuDetails.containsKey("677c4d50_ad65_4b66_a44f_1575a07c0a35")) {
                                price = skuDetails.get("677c4d50_ad65_4b66_a44f_1575a07c0a35").getOneTimePurchaseOfferDetails().getFormattedPrice();
                            }
                        } catch(Exception e) {
                            Logger2.logException(e.getLocalizedMessage(), e);
                        }
                        message = String.format(message, price);
                        Game.instance.runOnUiThread(new com.facebook.appevents.y(message, 4));
                    }
                } catch(InterruptedException e) {
                }
                break;
        }
    }

}
