// Stand-in for the IronSource Verve banner adapter (its lambda).
package com.ironsource.adapters.verve.banner;

public class VerveBannerAdapter {
    public static void a(VerveBannerAdapter adapter) {
    }
}
