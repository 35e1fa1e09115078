// Stand-in for BidMachine mediation's ad state callback (banner shown and clicked events).
package events;

public class AdStateCallback implements AdStateListener {
    public void onShown() {
    }

    public void onClicked() {
    }
}
