// Stand-in for BidMachine's network listener that the GAM waterfall reports to.
package bidding;

public interface BidManager {
}
