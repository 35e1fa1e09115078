// Stand-in for AppLovin's Moloco mediation adapter (its R8-renamed bid-token lambda).
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.moloco.sdk.publisher.MolocoAdError;

public class MolocoMediationAdapter {
    public static void h(MolocoMediationAdapter adapter, MaxSignalCollectionListener listener, String token, MolocoAdError.ErrorType errorType) {
    }
}
