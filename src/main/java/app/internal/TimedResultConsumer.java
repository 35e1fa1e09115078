/*
 * Turns a one-argument callback into a call on a static kb0 helper, passing the stored target,
 * index and start and end longs along with the argument cast to af_2.
 */
package app.internal;

import yads.af_2;
import yads.kb0;
import yads.nf1;
import yads.ye_2;

public final class TimedResultConsumer implements nf1 {
    public final int mode;
    public final ye_2 target;
    public final int index;
    public final long start;
    public final long end;

    public TimedResultConsumer(ye_2 target, int index, long start, long end, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void invoke(Object obj) {
        // Mode 0 calls kb0.a and every other mode calls kb0.b, with the same arguments in the same
        // order.
        switch (mode) {
            case 0:
                kb0.a(target, index, start, end, (af_2) obj);
                break;
            default:
                kb0.b(target, index, start, end, (af_2) obj);
                break;
        }
    }
}
