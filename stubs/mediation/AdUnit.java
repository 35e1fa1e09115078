// Stand-in for BidMachine mediation's network ad unit.
package mediation;

public class AdUnit {
    public final String adUnitId;

    public AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
