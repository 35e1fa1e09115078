// Stand-in for BidMachine's VAST video progress listener marker.
package vast;

public interface VideoProgressListener {
}
