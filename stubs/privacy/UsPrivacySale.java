// Stand-in for the Chartboost SDK's US privacy sale values.
package privacy;

public enum UsPrivacySale {
    OPT_IN_SALE,
    OPT_OUT_SALE
}
