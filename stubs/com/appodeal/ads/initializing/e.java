// Stand-in for the Appodeal network registry interface.
package com.appodeal.ads.initializing;

import com.appodeal.ads.AdNetwork;

public interface e {
    AdNetwork a(String networkName);
}
