/*
 * Forwards each int passed to a() unchanged to the wrapped dc0's b method.
 */
package app.internal;

import yads.dc0;
import yads.n82;

public final class DcForwarder implements n82 {
    public final dc0 delegate;

    public DcForwarder(dc0 delegate) {
        this.delegate = delegate;
    }

    public final void a(int value) {
        this.delegate.b(value);
    }
}
