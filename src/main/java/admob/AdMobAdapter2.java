/*
 * Lets the Google Mobile Ads SDK take part as an ad network: it checks whether the SDK can be
 * used, reports the SDK's version, initializes it, and creates ad objects for each format. The SDK
 * counts as available only when the manifest meta-data holds a non-empty application id and an Ad
 * Manager class can be reached. createAd maps banner formats to AdManagerBannerAd with a matching
 * size, interstitial formats to InterstitialAdAdapter and rewarded formats to AdmobRewardedAd.
 */
package admob;

import ads.bridge.AdNetworkRegistry;
import ads.bridge.CachedAd;
import ads.bridge.ClickHandler;
import ads.bridge.TaskScheduler;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import network.NetworkAdapter;

import version.SdkVersion;

public final class AdMobAdapter2 extends NetworkAdapter {
    public AdMobAdapter2(int i, SdkVersion sdkVersion) {
        super(i, sdkVersion);
    }

    @Override
    public final boolean isSdkAvailable(Context context) {
        boolean hasApplicationId;
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would not be filled
            // in.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                hasApplicationId = !TextUtils.isEmpty(metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
            } else {
                hasApplicationId = false;
            }
        } catch (Exception e) {
            hasApplicationId = false;
        }
        // The linkage probe runs only after the manifest check passes; both checks must succeed
        // for the method to return true.
        if (hasApplicationId) {
            boolean sdkLinked = false;
            try {
                // Touches an Ad Manager class to check that the SDK is linked
                int probe = AdManagerAdView.b;
                sdkLinked = true;
            } catch (Exception e) {
            }
            if (sdkLinked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SdkVersion getVersion() {
        // The SDK's major, minor and micro parts are copied into the shared SdkVersion type.
        VersionInfo androidVersionInfo = MobileAds.getVersion();
        return new SdkVersion(androidVersionInfo.getMajorVersion(), androidVersionInfo.getMinorVersion(), androidVersionInfo.getMicroVersion());
    }

    @Override
    public final void initialize(Context context) {
        MobileAds.initialize(context);
    }

    @Override
    public final CachedAd createAd(ClickHandler clickHandler, TaskScheduler taskScheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry adNetworkRegistry) {
        // Banner and Banner_320x50 share the 320x50 BANNER size; Banner_728x90 maps to LEADERBOARD
        // and Banner_300x250 to MEDIUM_RECTANGLE.
        switch (adsFormat) {
            case Banner_320x50:
            case Banner:
                AdSize adSize = AdSize.BANNER;
                return new AdManagerBannerAd(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry, adSize);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new InterstitialAdAdapter(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry);
            case Rewarded:
            case RewardedVideo:
            case RewardedStatic:
                return new AdmobRewardedAd(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry);
            case Banner_728x90:
                AdSize adSize2 = AdSize.LEADERBOARD;
                return new AdManagerBannerAd(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry, adSize2);
            case Banner_300x250:
                AdSize adSize3 = AdSize.MEDIUM_RECTANGLE;
                return new AdManagerBannerAd(clickHandler, taskScheduler, adsFormat, adUnit, adNetworkRegistry, adSize3);
            default:
                // Formats without a case get null, so callers must handle the case where no ad is
                // created.
                return null;
        }
    }
}
