/*
 * Runnable that performs a deferred dj3 call with a window index and a position. Which constructor
 * is used sets the mode, and the mode picks the method and the argument order.
 */
package app.internal;

import yads.dj3;

public final class SeekRunnable implements Runnable {
    public final int mode;
    public final dj3 player;
    public final int windowIndex;
    public final long positionMs;

    /**
     * A long-then-int argument order selects mode 1, which calls a(positionMs, windowIndex) when
     * run.
     */
    public SeekRunnable(dj3 player, long positionMs, int windowIndex) {
        this.mode = 1;
        this.player = player;
        this.positionMs = positionMs;
        this.windowIndex = windowIndex;
    }

    /**
     * An int-then-long argument order selects mode 0, which calls b(windowIndex, positionMs) when
     * run.
     */
    public SeekRunnable(dj3 player, int windowIndex, long positionMs) {
        this.mode = 0;
        this.player = player;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.player.b(this.windowIndex, this.positionMs);
                break;
            default:
                this.player.a(this.positionMs, this.windowIndex);
                break;
        }
    }
}
