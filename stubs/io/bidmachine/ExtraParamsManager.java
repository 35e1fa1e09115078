// Stand-in for BidMachine's ExtraParamsManager: no private extras are stored.
package io.bidmachine;

import android.content.Context;

import com.explorestack.protobuf.Struct;

public final class ExtraParamsManager {
    private static final ExtraParamsManager INSTANCE = new ExtraParamsManager();

    public static ExtraParamsManager get() {
        return INSTANCE;
    }

    /** Null: nothing private has been stored. */
    public Struct getPrivateStruct(Context context) {
        return null;
    }
}
