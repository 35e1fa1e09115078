// Stand-in for the Appodeal AppLovin MAX adapter's (obfuscated) waiting initialization entry.
package com.appodeal.ads.adapters.applovin_max;

import com.appodeal.ads.AdNetworkInitializationListener;

public class d {
    public AdNetworkInitializationListener b;
}
