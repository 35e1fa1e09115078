/*
 * Runnable that calls handle.d(true) for mode 0, handle.d(false) for mode 1, and handle.b() for
 * any other mode.
 */
package app.tasks;

import app.tasks.s2_2;

final public class StateRunnable implements Runnable {

    public final int mode;
    public final s2_2 handle;

    public StateRunnable(s2_2 handle, int mode) {
        this.mode = mode;
        this.handle = handle;
    }

    @Override
    public final void run() {
        // Mode is fixed at construction, so every run repeats the same call.
        switch (this.mode) {
            default:
                this.handle.b();
                break;
            case 0:
                this.handle.d(true);
                break;
            case 1:
                this.handle.d(false);
        }
    }
}
