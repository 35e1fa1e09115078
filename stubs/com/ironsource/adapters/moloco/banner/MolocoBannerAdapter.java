// Stand-in for the IronSource Moloco banner adapter (its lambda).
package com.ironsource.adapters.moloco.banner;

public class MolocoBannerAdapter {
    public static void a(MolocoBannerAdapter adapter) {
    }
}
