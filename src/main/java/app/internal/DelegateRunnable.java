/*
 * Runnable that hands its stored pa0 payload to one of two methods on the stored dj3 when run; the
 * mode picks which one.
 */
package app.internal;

import yads.dj3;
import yads.pa0;

public final class DelegateRunnable implements Runnable {
    public final int mode;
    public final dj3 player;
    public final pa0 payload;

    public DelegateRunnable(dj3 player, pa0 payload, int mode) {
        this.mode = mode;
        this.player = player;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Mode 0 calls c; every other mode value, not just 1, calls d.
        switch (this.mode) {
            case 0:
                this.player.c(this.payload);
                break;
            default:
                this.player.d(this.payload);
                break;
        }
    }
}
