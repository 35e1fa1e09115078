/*
 * Supplier that, when asked, calls AdRequest.h if selector b is 0 and AdRequest.g for any other
 * value, passing the stored request and inner supplier.
 */
package io.bidmachine;

import supplier.MessageSupplier;

public final class a_2 implements MessageSupplier {

    public final int b;

    public final AdRequest c;
    public final MessageSupplier d;

    @Override
    public final Object get() {
        switch (b) {
            case 0:
                return AdRequest.h(c, d);
            default:
                return AdRequest.g(c, d);
        }
    }

    public a_2(AdRequest adRequest, MessageSupplier messageSupplier, int selector) {
        this.b = selector;
        this.c = adRequest;
        this.d = messageSupplier;
    }
}
