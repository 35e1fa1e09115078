package org.bidon.yandex.impl;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.obnevo.worldpuzzle.Game;

import billing.BillingManager;
import game.ui.GameScene;
import game.ui.Logger2;

/**
 * Kind 29 is BillingManager's consume listener for one Play purchase token. A consumed level skip
 * skips the open level, as the rewarded skip does. The (Context, int) form is the media player's
 * audio offload support provider, which only keeps its arguments.
 */
public final class k_2 implements ConsumeResponseListener {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final String token;

    public k_2(int kind, Object target, boolean flag, String token) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.token = token;
    }

    public k_2(Context context, int kind) {
        this(kind, context, false, null);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        BillingManager billingManager = (BillingManager) target;
        if (billingResult.getResponseCode() != 0) {
            Logger2.error("WORLD-PUZZLE", "Consume error " + billingManager.tokenToSku.get(token) + ": " + billingResult.getDebugMessage());
            return;
        }
        String sku = (String) billingManager.tokenToSku.remove(token);
        Logger2.debug("WORLD-PUZZLE", "consumed " + sku);
        GameScene scene = Game.scene;
        if (!"9330e346_24a2_44d1_9db5_bccccd8e5aa1".equalsIgnoreCase(sku) || scene == null || scene.level == null) {
            return;
        }
        if (scene.menu != null) {
            scene.menu.openSettings();
        } else {
            scene.level.startNextLevel();
        }
    }
}
