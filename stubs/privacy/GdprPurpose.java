// Stand-in for the Chartboost SDK's GDPR consent values.
package privacy;

public enum GdprPurpose {
    BEHAVIORAL,
    NON_BEHAVIORAL
}
