// Stand-in for the Appodeal SDK's network initialization listener.
package com.appodeal.ads;

import com.appodeal.ads.networking.LoadingError;

public interface AdNetworkInitializationListener {
    void onInitializationFinished();

    void onInitializationFailed(LoadingError error);
}
