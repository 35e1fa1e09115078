/*
 * Builds the Google Ad Manager adapter that matches a requested ad format, and reports the
 * installed Google Mobile Ads SDK version. The variant fixed at construction goes to every adapter
 * that createAd builds. A variant of 0 or 1 is passed as itself, and any other value is passed as
 * 2; the adapters use it to pick their callback tags. Banner sizes are chosen here, while the
 * interstitial formats share one adapter class and the rewarded formats share another.
 */
package ads.adapters;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;

import io.bidmachine.AdsFormat;

import mediation.AdAdapter;
import mediation.AdContext;
import mediation.AdUnit;

import version.SdkVersion;

public final class AdFactory {
    // Selects the request builder and callbacks used by the created adapters.
    public final int variant;
    public final int code;
    /**
     * getSdkVersion does not return this field; it queries MobileAds on every call.
     */
    public final SdkVersion sdkVersion;

    /**
     * Stores the arguments as given with no range check on variant, because createAd and
     * getSdkVersion send every value other than 0 and 1 to their default branch.
     */
    public AdFactory(int code, SdkVersion sdkVersion, int variant) {
        this.variant = variant;
        this.code = code;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Returns a new adapter on each call, or null for any format outside the banner, interstitial
     * and rewarded families, so callers must check for null. For example, variant 1 with
     * Banner_728x90 gives an AdManagerBannerAdapter with AdSize.LEADERBOARD and variant 1, and
     * variant 7 with Rewarded gives a RewardedAdapter with variant 2.
     */
    public final AdAdapter createAd(AdContext adContext, AdsFormat adsFormat, AdUnit adUnit) {
        switch (this.variant) {
            case 0:
                switch (adsFormat) {
                    // Plain Banner is treated as 320x50, the size of AdSize.BANNER.
                    case Banner:
                    case Banner_320x50:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.BANNER, 0);
                    case Banner_728x90:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.LEADERBOARD, 0);
                    case Banner_300x250:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.MEDIUM_RECTANGLE, 0);
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new AdManagerInterstitialAdapter(adContext, adsFormat, adUnit, 0);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdapter(adContext, adsFormat, adUnit, 0);
                    default:
                        return null;
                }
            case 1:
                switch (adsFormat) {
                    case Banner:
                    case Banner_320x50:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.BANNER, 1);
                    case Banner_728x90:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.LEADERBOARD, 1);
                    case Banner_300x250:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.MEDIUM_RECTANGLE, 1);
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new AdManagerInterstitialAdapter(adContext, adsFormat, adUnit, 1);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdapter(adContext, adsFormat, adUnit, 1);
                    default:
                        return null;
                }
            // Negative values and values above 1 land here and reach the adapters as 2.
            default:
                switch (adsFormat) {
                    case Banner:
                    case Banner_320x50:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.BANNER, 2);
                    case Banner_728x90:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.LEADERBOARD, 2);
                    case Banner_300x250:
                        return new AdManagerBannerAdapter(adContext, adsFormat, adUnit, AdSize.MEDIUM_RECTANGLE, 2);
                    case Interstitial:
                    case InterstitialStatic:
                    case InterstitialVideo:
                        return new AdManagerInterstitialAdapter(adContext, adsFormat, adUnit, 2);
                    case Rewarded:
                    case RewardedStatic:
                    case RewardedVideo:
                        return new RewardedAdapter(adContext, adsFormat, adUnit, 2);
                    default:
                        return null;
                }
        }
    }

    /**
     * Each branch reads MobileAds.getVersion() the same way, so the result does not depend on
     * variant. Only the major, minor and micro numbers are copied into a new SdkVersion.
     */
    public final SdkVersion getSdkVersion() {
        switch (this.variant) {
            case 0:
                VersionInfo version = MobileAds.getVersion();
                return new SdkVersion(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion());
            case 1:
                VersionInfo version2 = MobileAds.getVersion();
                return new SdkVersion(version2.getMajorVersion(), version2.getMinorVersion(), version2.getMicroVersion());
            default:
                VersionInfo version3 = MobileAds.getVersion();
                return new SdkVersion(version3.getMajorVersion(), version3.getMinorVersion(), version3.getMicroVersion());
        }
    }
}
