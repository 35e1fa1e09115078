// Stand-in for the Appodeal network entry (network, its builder, its ad types).
package com.appodeal.ads.initializing;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdNetworkBuilder;
import com.appodeal.ads.modules.common.internal.adtype.AdType;
import com.appodeal.ads.utils.session.j_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class c {
    public final g a;
    public final List<AdType> d = new ArrayList<>();
    public final MutableStateFlow<Object> e = StateFlowKt.MutableStateFlow(new ArrayList<AdType>());
    public final Lazy<AdNetwork> f;

    public c(g network, AdNetworkBuilder builder, j_2 session) {
        this.a = network;
        this.f = LazyKt.lazy(builder::build);
    }
}
