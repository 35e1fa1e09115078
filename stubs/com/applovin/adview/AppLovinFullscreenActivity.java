// Stand-in for AppLovin's AppLovinFullscreenActivity (its lambda).
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void b(AppLovinFullscreenActivity activity) {
    }
}
