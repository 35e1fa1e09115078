// Stand-in for BidMachine mediation's show-callback type.
package mediation;

public interface AdShowCallback {
}
