// Stand-in for BidMachine's show-callback interface (an AdCallback).
package callbacks;

public interface ShowCallback extends AdCallback {
}
