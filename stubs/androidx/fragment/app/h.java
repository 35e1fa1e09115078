// Stand-in for an R8-merged holder whose field c carries the IAB ad handler.
package androidx.fragment.app;

public final class h {
    public Object c;
}
