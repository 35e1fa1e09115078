// Stand-in for the Chartboost SDK's custom consent.
package privacy;

public final class GenericConsent extends ConsentState {
    public GenericConsent(String key, String consent) {
        name = key;
        value = consent;
    }
}
