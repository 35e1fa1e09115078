/*
 * Closeable handle tied to an owner and a key. close runs whatever closeAction currently holds;
 * the constructor sets it, and the field stays reassignable. The onClose callback is stored, but
 * close does not call it directly.
 */
package app.listener;

import app.owner.Owner;

import java.io.Closeable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Subscription implements Closeable {

    public final Owner owner;
    public final Object key;
    public final Function1 callback;
    public Function0 closeAction;

    public Subscription(Owner owner, Object key,
                        Function1 onClose) {
        this.owner = owner;
        this.key = key;
        this.callback = onClose;
        org.bidon.sdk.ads.banner.helper.a_2 helper = new org.bidon.sdk.ads.banner.helper.a_2(20);
        this.closeAction = helper;
    }

    @Override
    public final void close() {
        // There is no guard against repeated calls, so each call to close invokes closeAction
        // again.
        closeAction.invoke();
    }
}
