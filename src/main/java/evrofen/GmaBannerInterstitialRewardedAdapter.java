/*
 * Google Mobile Ads network adapter: it reports the linked SDK version, initializes MobileAds,
 * maps each AdsFormat to a banner, interstitial or rewarded ad object, and checks whether the SDK
 * can run in the app. isSdkAvailable answers true only when the manifest meta-data holds an
 * application id and the AdManagerAdView check also passes.
 */
package evrofen;

import network.NetworkAdapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import ads.bridge.AdNetworkRegistry;
import ads.bridge.CachedAd;
import ads.bridge.ClickHandler;
import ads.bridge.TaskScheduler;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit;

import version.SdkVersion;

public final class GmaBannerInterstitialRewardedAdapter extends NetworkAdapter {
   @Override
   public SdkVersion getVersion() {
      VersionInfo v = MobileAds.getVersion();
      // Copies the Mobile Ads version triple; for example, 22.6.0 becomes SdkVersion(22, 6, 0).
      return new SdkVersion(v.getMajorVersion(), v.getMinorVersion(), v.getMicroVersion());
   }

   @Override
   public void initialize(Context context) {
      // Called with the Context the caller supplies, and no completion listener is passed.
      MobileAds.initialize(context);
   }

   @Override
   public CachedAd createAd(ClickHandler clickHandler, TaskScheduler taskScheduler, AdsFormat adsFormat, AdUnit adUnit, AdNetworkRegistry adRegistry) {
      // Banner and Banner_320x50 share AdSize.BANNER, Banner_300x250 uses MEDIUM_RECTANGLE and
      // Banner_728x90 uses LEADERBOARD, while the three interstitial and the three rewarded
      // formats each share one ad class. Any other format returns null, so callers must handle a
      // null ad.
      switch(adsFormat) {
      case Banner:
      case Banner_320x50:
         return new GmaBannerAd(clickHandler, taskScheduler, adsFormat, adUnit, adRegistry, AdSize.BANNER);
      case Banner_300x250:
         return new GmaBannerAd(clickHandler, taskScheduler, adsFormat, adUnit, adRegistry, AdSize.MEDIUM_RECTANGLE);
      case Interstitial:
      case InterstitialVideo:
      case InterstitialStatic:
         return new GmaInterstitialAd(clickHandler, taskScheduler, adsFormat, adUnit, adRegistry);
      case Rewarded:
      case RewardedVideo:
      case RewardedStatic:
         return new GmaRewardedAd(clickHandler, taskScheduler, adsFormat, adUnit, adRegistry);
      case Banner_728x90:
         return new GmaBannerAd(clickHandler, taskScheduler, adsFormat, adUnit, adRegistry, AdSize.LEADERBOARD);
      default:
         return null;
      }
   }

   @Override
   public boolean isSdkAvailable(Context context) {
      boolean appIdCondition = false;
      boolean adClassHierarchyCondition;

      try {
         // GET_META_DATA is needed for metaData to be filled; a lookup failure is swallowed and
         // leaves appIdCondition false.
         ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
         Bundle bundle = appInfo.metaData;
         if (bundle != null) {
            // An absent or empty application id value counts as the SDK being unavailable.
            appIdCondition = !TextUtils.isEmpty(bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
         }

      } catch (Exception ignored) {}

      if (appIdCondition) {
         // Reading a static field of AdManagerAdView checks that the GAM classes are usable
         try {
            int fieldValue = AdManagerAdView.b;
            adClassHierarchyCondition = true;
         } catch (Exception ignored) {
            adClassHierarchyCondition = false;
         }

         if (adClassHierarchyCondition) {
            return true;
         }
      }

      // Reached when the application id is missing or the class check does not pass.
      return false;
   }

   public GmaBannerInterstitialRewardedAdapter(int systemId, SdkVersion version) {
      super(systemId, version);
   }
}
