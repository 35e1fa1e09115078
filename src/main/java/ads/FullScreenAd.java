/*
 * Loads and shows Google full-screen ads, interstitial or rewarded, choosing by adType3. requestAd
 * passes the holder's load callback to the matching static load method. show displays the ad
 * object kept in the inherited callback field, or reports an error through scarAdapter when
 * nothing is kept. The holder must be an InterstitialListener when adType3 is 0 and a
 * RewardedListener otherwise, or the casts throw.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adapi.AdConfig;
import adcore.ShowableAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.config.ConfigHolder;

import scar.InterstitialLoadCallback;
import scar.RewardedLoadCallback;
import scar.ScarAdLoader;

public final class FullScreenAd extends ScarAdLoader implements ShowableAd {
    // 0 loads interstitials, anything else rewarded ads
    public final int adType3;

    public FullScreenAd(Context context, AdConfig adConfig, ConfigHolder holder, com.unity3d.scar.adapter.common.c errorHandler, int adType) {
        // The base class always receives 1 here; the interstitial or rewarded choice lives only in
        // adType3.
        super(context, adConfig, holder, errorHandler, 1);
        this.adType3 = adType;
    }

    @Override
    public final void requestAd(AdRequest request) {
        switch (this.adType3) {
            case 0: {
                String adUnitId = this.adConfig.adUnitId;
                InterstitialLoadCallback loadCallback = ((InterstitialListener) this.holder).loadCallback;
                InterstitialAd.load(this.context, adUnitId, request, loadCallback);
                return;
            }
            // Any non-zero value lands here, so for example adType3 of 2 loads a rewarded ad.
            default: {
                String adUnitId = this.adConfig.adUnitId;
                RewardedLoadCallback loadCallback = ((RewardedListener) this.holder).loadCallback;
                RewardedAd.load(this.context, adUnitId, request, loadCallback);
            }
        }
    }

    @Override
    public final void show(Activity activity) {
        switch (this.adType3) {
            case 0: {
                Object loadedAd = this.callback;
                if (loadedAd != null) {
                    ((InterstitialAd) loadedAd).show(activity);
                    return;
                }
                // With no ad stored, show does not throw; an error built from adConfig goes to
                // scarAdapter.handleError instead.
                com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.a(this.adConfig);
                this.scarAdapter.handleError(error);
                return;
            }
            default: {
                Object loadedAd = this.callback;
                if (loadedAd != null) {
                    ((RewardedAd) loadedAd).show(activity, ((RewardedListener) this.holder).rewardCallback);
                    return;
                }
                com.unity3d.scar.adapter.common.a_2 error = com.unity3d.scar.adapter.common.a_2.a(this.adConfig);
                this.scarAdapter.handleError(error);
            }
        }
    }
}
