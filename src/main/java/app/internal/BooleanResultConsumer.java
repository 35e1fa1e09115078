/*
 * Turns a one-argument callback into a call on a static kb0 helper, passing the stored target and
 * boolean along with the argument cast to af_2.
 */
package app.internal;

import yads.af_2;
import yads.kb0;
import yads.nf1;
import yads.ye_2;

public final class BooleanResultConsumer implements nf1 {
    public final int mode;
    public final ye_2 target;
    public final boolean flag;

    public BooleanResultConsumer(int mode, ye_2 target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        // Mode 0 calls kb0.b and mode 1 calls kb0.a; any other mode value falls through to kb0.c
        // rather than being rejected.
        switch (mode) {
            case 0:
                kb0.b(target, flag, (af_2) obj);
                break;
            case 1:
                kb0.a(target, flag, (af_2) obj);
                break;
            default:
                kb0.c(target, flag, (af_2) obj);
                break;
        }
    }
}
