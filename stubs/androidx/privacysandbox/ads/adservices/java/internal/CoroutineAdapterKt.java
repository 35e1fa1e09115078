// Stand-in for androidx.privacysandbox's coroutine-to-future adapter (its R8-renamed resolver body).
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlinx.coroutines.Deferred;

public final class CoroutineAdapterKt {
    private CoroutineAdapterKt() {
    }

    /** Returns the tag under which the future is known. */
    public static Object a(Deferred deferred, Object tag, CallbackToFutureAdapter.Completer completer) {
        return tag;
    }
}
