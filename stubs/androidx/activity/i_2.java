// Stand-in for an R8-outlined helper: the package-manager flags that ask for signing certificates.
package androidx.activity;

import android.content.pm.PackageManager;

public final class i_2 {
    private i_2() {
    }

    public static int c() {
        return PackageManager.GET_SIGNING_CERTIFICATES;
    }
}
