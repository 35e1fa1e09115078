// Stand-in for gRPC's SynchronizationContext.ManagedRunnable (R8-renamed); c is its cancelled flag.
package bg;

public class i2 {
    public boolean c;
}
