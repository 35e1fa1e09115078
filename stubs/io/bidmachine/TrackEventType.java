// Stand-in for BidMachine's TrackEventType (tracking actions and their action codes).
package io.bidmachine;

public enum TrackEventType {
    Error(-1),
    HeaderBiddingNetworkInitialize(20),
    WaterfallLoadStart(30),
    WaterfallLoadFinish(31),
    AdUnitLoadStart(32),
    AdUnitLoadFinish(33),
    AdUnitWin(34),
    AdUnitLoss(35),
    AdUnitCheapestDequeued(36);

    private final int actionValue;

    TrackEventType(int actionValue) {
        this.actionValue = actionValue;
    }

    public int getActionValue() {
        return actionValue;
    }
}
