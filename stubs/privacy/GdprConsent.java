// Stand-in for the Chartboost SDK's GDPR consent.
package privacy;

public final class GdprConsent extends ConsentState {
    public GdprConsent(GdprPurpose purpose) {
        name = "gdpr";
        value = purpose;
    }
}
