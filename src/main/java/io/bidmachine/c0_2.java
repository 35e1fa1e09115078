/*
 * Supplier that passes the stored Boolean to BidMachine.d when the selector is 0 and to
 * BidMachine.h otherwise.
 */
package io.bidmachine;

import supplier.MessageSupplier;

public final class c0_2 implements MessageSupplier {

    public final int b;

    public final Boolean c;

    @Override
    public final Object get() {
        switch (b) {
            case 0:
                return BidMachine.d(c);
            default:
                return BidMachine.h(c);
        }
    }

    public c0_2(int selector, Boolean flag) {
        this.b = selector;
        this.c = flag;
    }
}
