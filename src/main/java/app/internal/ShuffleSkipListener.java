/*
 * Carries one boolean to whichever callback it is used as. The mode chooses between an xn0 helper
 * and two PlayerListener notifications, and get() builds a value from the same boolean.
 */
package app.internal;

import io.bidmachine.BidMachine;

import yads.ne2;
import yads.nf1;
import yads.xn0;

import app.logging.MessageSupplier;
import app.player.PlayerListener;
import app.util.ListenerEvent;

public final class ShuffleSkipListener implements nf1, MessageSupplier, ListenerEvent {
    public final int mode;
    public final boolean enabled;

    public ShuffleSkipListener(boolean enabled, int mode) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object result) {
        // Mode 0 passes the flag to xn0.a, mode 2 reports a shuffle-mode change, and every other
        // mode, including 1, reports a skip-silence change.
        switch (this.mode) {
            case 0:
                xn0.a(this.enabled, (ne2) result);
                break;
            case 2:
                ((PlayerListener) result).onShuffleModeEnabledChanged(this.enabled);
                break;
            default:
                ((PlayerListener) result).onSkipSilenceEnabledChanged(this.enabled);
                break;
        }
    }

    @Override
    public final Object get() {
        // The mode is ignored; the result is whatever BidMachine.i returns for the flag.
        return BidMachine.i(this.enabled);
    }
}
