// Stand-in for an Appodeal SDK (obfuscated) suspend block for an ad type.
package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class h1_2 implements Function2<Object, Object, Object> {
    public final e4_2 owner;
    public final AdType adType;
    public final int kind;

    public h1_2(e4_2 owner, AdType adType, Continuation<?> continuation, int kind) {
        this.owner = owner;
        this.adType = adType;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
