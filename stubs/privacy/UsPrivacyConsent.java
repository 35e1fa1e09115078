// Stand-in for the Chartboost SDK's US privacy (CCPA) consent.
package privacy;

public final class UsPrivacyConsent extends ConsentState {
    public UsPrivacyConsent(UsPrivacySale sale) {
        name = "us_privacy";
        value = sale;
    }
}
