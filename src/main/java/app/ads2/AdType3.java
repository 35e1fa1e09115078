/*
 * Ad formats: three interstitial variants, banner, and NONE for no format.
 */
package app.ads2;

public enum AdType3 {
    INTERSTITIAL,
    INTERSTITIAL_VIDEO,
    INTERSTITIAL_REWARD_VIDEO,
    BANNER,
    NONE
}
