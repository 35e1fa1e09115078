// Stand-in for the Appodeal AppLovin MAX adapter's (obfuscated) initializer state.
package com.appodeal.ads.adapters.applovin_max;

import flow.StateHolder;

public class c {
    public final StateHolder a = new StateHolder();
}
