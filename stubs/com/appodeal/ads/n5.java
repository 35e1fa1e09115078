// Stand-in for an R8-outlined Appodeal helper: the package-manager flags for application meta-data.
package com.appodeal.ads;

import android.content.pm.PackageManager;

public final class n5 {
    private n5() {
    }

    public static int g() {
        return PackageManager.GET_META_DATA;
    }
}
