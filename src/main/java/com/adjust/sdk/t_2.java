/*
 * Runnable that runs one context-only task chosen by the selector b, mostly by passing the Context
 * to a single static call. Case 4 instead loads or creates a persistent instance id inside a lock.
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.tracker.obfuscated.b1_2;
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil;
import com.startapp.sdk.internal.jh_2;

import instanceid.InstanceIdStore;

import java.util.UUID;

import kotlin.Unit;

import net.pubnative.lite.sdk.utils.SoundUtils;
import net.pubnative.lite.sdk.vpaid.utils.FileUtils;

public final class t_2 implements Runnable {
    /**
     * Values 0 to 5 pick a case, and any other value runs FileUtils.a.
     */
    public final int b;
    public final Context c;

    public t_2(Context context, int actionValue) {
        this.b = actionValue;
        this.c = context;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0 : {
                AdjustInstance.c(this.c);
                return;
            }
            case 1 : {
                b1_2.e(this.c);
                return;
            }
            case 2 : {
                POBSharedPreferenceUtil.b(this.c);
                return;
            }
            case 3 : {
                jh_2.e(this.c);
                return;
            }
            case 4 : {
                Context context = this.c;
                // The lock and the null check together make the id load once per process, however
                // many threads run this case.
                synchronized (InstanceIdStore.lock) {
                    if (InstanceIdStore.instanceId == null) {
                        SharedPreferences preferences = context.getSharedPreferences("cbPrefs", 0);
                        String id = preferences.getString("ChartboostInstanceId", null);
                        // A missing or empty stored id is replaced by a random UUID, which is then
                        // saved so later launches read back the same value.
                        if (id == null || id.length() == 0) {
                            id = UUID.randomUUID().toString();
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("ChartboostInstanceId", id);
                            // apply writes to disk in the background, but the new id is already in
                            // the in-memory preferences, so later reads see it.
                            editor.apply();
                        }
                        InstanceIdStore.instanceId = id;
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            }
            case 5 : {
                SoundUtils.a(this.c);
                return;
            }
            default : {
                FileUtils.a(this.c);
                return;
            }
        }
    }
}
