// Stand-in for an ad SDK's pending load.
package pending;

public class PendingAdLoad {
    public Object registry;
    public Object placement;
    public Object ad;
}
