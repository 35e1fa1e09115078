/*
 * Loads and shows interstitial or rewarded ads, chosen by adType2: 0 selects interstitial and any
 * other value selects rewarded. The superclass always gets type 0, so load builds its request
 * through AdRequestFactory. The holder's load callback stores the loaded ad in callback, which
 * show later casts and displays.
 */
package scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adapi.AdConfig;
import adcore.ShowableAd;

import adrequest.AdRequestFactory;

public final class FullScreenAdLoader extends ScarAdLoader implements ShowableAd {
    public final int adType2;

    public FullScreenAdLoader(Context context, AdConfig adConfig, AdRequestFactory adRequestFactory, com.unity3d.scar.adapter.common.c adapter, int type) {
        super(context, adConfig, adRequestFactory, adapter, 0);
        this.adType2 = type;
    }

    @Override
    public final void requestAd(AdRequest adRequest) {
        switch (this.adType2) {
            case 0:
                InterstitialAd.load(this.context, this.adConfig.adUnitId, adRequest, ((InterstitialEventHandler) this.holder).loadCallback);
                return;
            default:
                RewardedAd.load(this.context, this.adConfig.adUnitId, adRequest, ((RewardedEventHandler) this.holder).loadCallback);
        }
    }

    @Override
    public final void show(Activity activity) {
        switch (this.adType2) {
            case 0:
                // callback stays null until a load callback succeeds, so showing before then
                // reports an error instead.
                Object ad = this.callback;
                if (ad != null) {
                    ((InterstitialAd) ad).show(activity);
                    return;
                } else {
                    this.scarAdapter.handleError(com.unity3d.scar.adapter.common.a_2.a(this.adConfig));
                    return;
                }
            default:
                Object rewardedAd = this.callback;
                if (rewardedAd != null) {
                    ((RewardedAd) rewardedAd).show(activity, ((RewardedEventHandler) this.holder).showCallback);
                    return;
                } else {
                    this.scarAdapter.handleError(com.unity3d.scar.adapter.common.a_2.a(this.adConfig));
                    return;
                }
        }
    }
}
