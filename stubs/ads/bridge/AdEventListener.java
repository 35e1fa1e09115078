// Stand-in for BidMachine's cached-ad event listener type.
package ads.bridge;

public interface AdEventListener {
}
