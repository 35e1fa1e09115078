// Stand-in for the Chartboost SDK's LGPD consent.
package privacy;

public final class LgpdConsent extends ConsentState {
}
