/*
 * Holds regulation-related strings and a JSONObject built from SharedPreferences. load builds that
 * object through JsonObjectBuilderKt.jsonObject, using a BuilderBlock bound to this store and the
 * preferences, and leaves json null if building throws. readString reads one preference key as a
 * string.
 */
package com.appodeal.ads.regulator.shared;

import android.content.SharedPreferences;

import androidx.room.h;

import com.appodeal.ads.BuilderBlock;
import com.appodeal.ads.ext.JsonObjectBuilderKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result$Companion;

import li.k_2;
import li.o_2;
import li.p_2;
import li.s_2;

import org.json.JSONObject;

public final class SharedRegulatorStore {

    public String policyString;
    public String regulationString;
    public String consentString;
    public String sessionId;
    public JSONObject json;
    public final s_2 lazyJson = k_2.b(new h(this, 13));
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public static String readString(SharedRegulatorStore store, SharedPreferences sharedPreferences, String key) {
        try {
            // A missing key, a stored null or a non-string value all give null. For a non-string
            // value, getString throws ClassCastException, which the catch swallows.
            if (sharedPreferences.contains(key) && (key = sharedPreferences.getString(key, null)) != null) {
                return key;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final void load(SharedPreferences sharedPreferences) {
        Object failure;
        try {
            Result$Companion companion = p_2.c;
            BuilderBlock block = new BuilderBlock(1, this, sharedPreferences);
            failure = JsonObjectBuilderKt.jsonObject(block);
        } catch (Throwable e) {
            Result$Companion companion2 = p_2.c;
            failure = new o_2(e);
        }
        // A caught failure is held as an o_2 and mapped to null, so json is null whenever building
        // threw.
        Object value = failure instanceof o_2 ? null : failure;
        this.json = (JSONObject) value;
    }
}
