// Stand-in for an R8-merged runnable (here the BidMachine GAM banner's loaded task).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public final class g implements Runnable {
    public final Object source;
    public final int kind;

    public g(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
