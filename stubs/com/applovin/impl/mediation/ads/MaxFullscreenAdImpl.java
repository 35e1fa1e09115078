// Stand-in for AppLovin MAX's MaxFullscreenAdImpl (its lambdas).
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void m(MaxFullscreenAdImpl ad) {
    }

    public static class b_2 {
        public static void d(b_2 target) {
        }
    }
}
