/*
 * Sends SharedPreferences change callbacks to one of two handlers, chosen by kind. Kind 0 treats
 * target as a SharedRegulatorStore and launches ActionDispatchCoroutine with the changed key, the
 * store and the preferences. Any other kind passes the preferences and key to ApsPrivacyManager.a
 * on target. The target's type must match kind, or the cast throws inside the callback.
 */
package com.appodeal.ads.regulator.shared;

import android.content.SharedPreferences;

import com.amazon.aps.ads.privacy.ApsPrivacyManager;
import com.appodeal.ads.adapters.unityads.ActionDispatchCoroutine;

import hj.d0_2;
import hj.l0_2;

import oj.d;
import oj.e;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final int kind;
    public final Object target;

    public PreferenceChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int kind = this.kind;
        Object target = this.target;
        // For example, new PreferenceChangeListener(store, 0) takes the first case, while kind 1
        // or any other non-zero value goes to default.
        switch (kind) {
            case 0:
                SharedRegulatorStore store = (SharedRegulatorStore) target;
                e dispatcher = l0_2.a;
                // Handles the change in a launched coroutine.
                d0_2.C(d0_2.b(d.b), null, null, new ActionDispatchCoroutine(key, store, sharedPreferences, null), 3);
                return;
            default:
                ApsPrivacyManager.a((ApsPrivacyManager) target, sharedPreferences, key);
                return;
        }
    }
}
