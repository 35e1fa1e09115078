/*
 * Runnable that captures an owner plus three arguments and, when run, calls one of the owner's
 * three methods with all three arguments. The mode picks the method, so one class serves three
 * deferred calls that differ only in the method name.
 */
package app.internal;

import yads.cn1;
import yads.dn1;
import yads.im1;
import yads.wf1;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final cn1 owner;
    public final dn1 payload;
    public final wf1 callback;
    public final im1 scheduler;

    public DispatchRunnable(cn1 owner, dn1 payload, wf1 callback, im1 scheduler, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        // Mode 0 runs b, mode 1 runs a, and any other value runs c; the arguments are passed in
        // the same order in each case.
        switch (mode) {
            case 0:
                owner.b(payload, callback, scheduler);
                break;
            case 1:
                owner.a(payload, callback, scheduler);
                break;
            default:
                owner.c(payload, callback, scheduler);
                break;
        }
    }
}
