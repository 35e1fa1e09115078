// Stand-in for the Chartboost SDK's COPPA consent.
package privacy;

public final class CoppaConsent extends ConsentState {
    public CoppaConsent(boolean isChildDirected) {
        name = "coppa";
        value = isChildDirected;
    }
}
