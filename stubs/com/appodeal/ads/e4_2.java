// Stand-in for an Appodeal SDK (obfuscated) holder of a lazily built coroutine scope.
package com.appodeal.ads;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class e4_2 {
    public final Lazy a = LazyKt.lazy(() -> CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
}
