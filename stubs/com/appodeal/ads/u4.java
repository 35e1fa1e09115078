// Stand-in for the Appodeal SDK's test-mode flag holder (R8-renamed).
package com.appodeal.ads;

public final class u4 {
    public static boolean a;

    public static boolean b() {
        return a;
    }
}
