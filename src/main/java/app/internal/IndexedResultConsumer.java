/*
 * Turns a one-argument callback into a call on a static kb0 helper, passing the stored target, the
 * stored int index and the argument cast to af_2.
 */
package app.internal;

import yads.af_2;
import yads.kb0;
import yads.nf1;
import yads.ye_2;

public final class IndexedResultConsumer implements nf1 {
    public final int mode;
    public final ye_2 target;
    public final int index;

    public IndexedResultConsumer(ye_2 target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        // Four outcomes: 0 calls d, 1 calls b, 2 calls a, and every other mode calls c.
        switch (mode) {
            case 0:
                kb0.d(target, index, (af_2) obj);
                break;
            case 1:
                kb0.b(target, index, (af_2) obj);
                break;
            case 2:
                kb0.a(target, index, (af_2) obj);
                break;
            default:
                kb0.c(target, index, (af_2) obj);
                break;
        }
    }
}
