// Stand-in for a BidMachine GAM banner load-result task (R8-merged runnable).
package gmanetwork;

public final class NetworkBannerTask implements Runnable {
    public final Object source;
    public final int kind;

    public NetworkBannerTask(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
