/*
 * Implements t4 by forwarding one stored target to listenerHolder.a, with kind choosing both the
 * cast and the method called.
 */
package app.tasks;

import app.tasks.b5;
import app.tasks.t4;

final public class CommandDispatcher implements t4 {

    public final int kind;
    public final Object target;

    public CommandDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(b5 listenerHolder) {
        // Kind 0 goes to b, 1 to i, and any other value to h; a target of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            default: {
                listenerHolder.a.h((bg.y)this.target);
                break;
            }
            case 1: {
                listenerHolder.a.i((bg.w_2)this.target);
                break;
            }
            case 0: {
                listenerHolder.a.b((bg.o_2)this.target);
            }
        }
    }
}
