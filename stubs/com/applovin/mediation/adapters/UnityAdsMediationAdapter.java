// Stand-in for AppLovin's Unity Ads mediation adapter (its R8-renamed token lambda).
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

public class UnityAdsMediationAdapter {
    public static void a(UnityAdsMediationAdapter adapter, MaxSignalCollectionListener listener, String token) {
    }
}
