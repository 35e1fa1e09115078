// Stand-in for an Rx-style helper that attaches a disposable to a wrapper.
package disposables;

import operators.Wrapper;
import threading2.Disposable2;

public final class Emitter {
    public static void attach(Wrapper wrapper, Disposable2 disposable) {
        wrapper.disposable = disposable;
    }
}
