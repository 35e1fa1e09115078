/*
 * Receives Google rewarded-ad load results and routes them by adType: 0 casts owner to
 * RewardedEventHandler and any other value casts it to RewardedListener. Failures pass the error
 * code and toString text to the owner's handler. Success notifies the handler, attaches the
 * owner's full-screen callback, stores the ad where it is later shown, and then notifies any
 * AdLoadListener on the owner.
 */
package scar;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adapi.AdLoadListener;

import ads.RewardedListener;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final int adType;
    public final Object owner;

    public RewardedLoadCallback(Object owner, int adType) {
        this.adType = adType;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int type = this.adType;
        Object owner = this.owner;
        // A null loadAdError would throw on getCode in either branch.
        switch (type) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                RewardedEventHandler eventHandler = (RewardedEventHandler) owner;
                eventHandler.handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                RewardedListener listener = (RewardedListener) owner;
                listener.handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object ad) {
        int type = this.adType;
        Object owner = this.owner;
        switch (type) {
            case 0:
                RewardedAd rewardedAd = (RewardedAd) ad;
                super.onAdLoaded(rewardedAd);
                RewardedEventHandler eventHandler = (RewardedEventHandler) owner;
                eventHandler.handler.onAdLoaded();
                // Attaching contentCallback here routes later show, click and dismiss events to
                // the Unity handler through FullScreenCallback type 1.
                rewardedAd.setFullScreenContentCallback(eventHandler.contentCallback);
                FullScreenAdLoader loader = eventHandler.loader;
                // FullScreenAdLoader.show reads this field; until it is set, show reports an
                // error.
                loader.callback = rewardedAd;
                AdLoadListener listener = eventHandler.listener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            default:
                RewardedAd rewardedAd2 = (RewardedAd) ad;
                super.onAdLoaded(rewardedAd2);
                RewardedListener listener2 = (RewardedListener) owner;
                listener2.handler.onAdLoaded();
                rewardedAd2.setFullScreenContentCallback(listener2.showCallback);
                // Same order as the handler branch, but the ad goes to the listener's adapter and
                // events go to its showCallback.
                listener2.adapter.callback = rewardedAd2;
                AdLoadListener listener3 = listener2.listener;
                if (listener3 != null) {
                    listener3.onAdLoaded();
                }
                return;
        }
    }
}
