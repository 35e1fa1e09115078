// Stand-in for an R8-merged runnable (here the BidMachine GAM adapters' load, failure and paid-event tasks).
package com.vungle.ads.internal.ui;

public final class b_2 implements Runnable {
    public final int kind;
    public final Object source;
    public final Object value;

    public b_2(int kind, Object source, Object value) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
