// Stand-in for an SDK's (merged) int-keyed listener.
package listeners;

public class IntListener {
    public final int kind;

    public IntListener(int kind) {
        this.kind = kind;
    }
}
