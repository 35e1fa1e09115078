// Stand-in for the IronSource MobileFuse banner adapter (its lambda).
package com.ironsource.adapters.mobilefuse.banner;

public class MobileFuseBannerAdapter {
    public static void a(MobileFuseBannerAdapter adapter) {
    }
}
