// Stand-in for BidMachine's ad-source type (what a show callback is bound to).
package ads.bridge;

public interface AdSource {
}
