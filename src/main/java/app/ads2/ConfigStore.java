/*
 * Bundles shared preferences, a key store and the DefaultFactory singleton as a one-argument
 * function. Only keyStore and the factory are null-checked, so a null prefs is accepted.
 */
package app.ads2;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigStore {
    public final SharedPreferences prefs;
    public final KeyStore keyStore;
    public final Function1 defaultFactory;

    public ConfigStore(SharedPreferences prefs, KeyStore keyStore) {
        DefaultFactory factory = DefaultFactory.INSTANCE;
        Intrinsics.checkNotNullParameter(keyStore, "keyStore");
        Intrinsics.checkNotNullParameter(factory, "defaultFactory");
        this.prefs = prefs;
        this.keyStore = keyStore;
        this.defaultFactory = factory;
    }
}
