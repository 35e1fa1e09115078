// Stand-in for an SDK's R8-merged Runnable (here kind 28, run on the Facebook SDK executor).
package animation3;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
