// Stand-in for the Appodeal key-value storage (SharedPreferences by kind).
package com.appodeal.ads.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class KeyValueStorage {
    private final Context context;

    public KeyValueStorage(Context context) {
        this.context = context;
    }

    public SharedPreferences b(c kind) {
        return context.getSharedPreferences("appodeal_" + kind.name(), Context.MODE_PRIVATE);
    }
}
