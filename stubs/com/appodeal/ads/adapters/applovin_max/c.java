// Stand-in for the Appodeal AppLovin MAX adapter's (obfuscated) initializer state.
package com.appodeal.ads.adapters.applovin_max;

import java.util.Collections;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class c {
    public final MutableStateFlow<Object> a = StateFlowKt.MutableStateFlow(Collections.emptyList());
}
