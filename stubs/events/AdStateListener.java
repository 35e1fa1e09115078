// Stand-in for BidMachine mediation's ad state listener type.
package events;

public interface AdStateListener {
}
