/*
 * Forwards Google full-screen ad events to the handler of one of four owner kinds, picked by
 * eventType. Each override first calls the superclass method, then casts owner and calls the
 * matching method on its handler field. Owners of all four kinds share this one class, so adding
 * an owner kind means a new case in each of the five methods.
 */
package scar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.InterstitialListener;
import ads.RewardedListener;

public final class FullScreenCallback extends FullScreenContentCallback {
    /**
     * 0 means InterstitialEventHandler, 1 RewardedEventHandler, 2 InterstitialListener, and any
     * other value RewardedListener; owner must match or the casts below throw ClassCastException.
     */
    public final int eventType;

    public final Object owner;

    /**
     * Interstitial event handlers create this with 0 and rewarded event handlers with 1, passing
     * themselves as owner.
     */
    public FullScreenCallback(Object obj, int i) {
        this.eventType = i;
        this.owner = obj;
    }

    /**
     * Each branch calls super before forwarding, so the base hook always runs ahead of the
     * handler.
     */
    @Override
    public final void onAdClicked() {
        int i = this.eventType;
        Object obj = this.owner;
        // Example: a rewarded event handler built with type 1 lands in case 1, and its
        // ScarRewardedAdHandler gets onAdClicked.
        switch (i) {
            case 0:
                super.onAdClicked();
                ((InterstitialEventHandler) obj).handler.onAdClicked();
                return;
            case 1:
                super.onAdClicked();
                ((RewardedEventHandler) obj).handler.onAdClicked();
                return;
            case 2:
                super.onAdClicked();
                ((InterstitialListener) obj).handler.onAdClicked();
                return;
            default:
                super.onAdClicked();
                ((RewardedListener) obj).handler.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.eventType;
        Object obj = this.owner;
        // Dismissal is reported to the handler as onAdClosed.
        switch (i) {
            case 0:
                super.onAdDismissedFullScreenContent();
                ((InterstitialEventHandler) obj).handler.onAdClosed();
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                ((RewardedEventHandler) obj).handler.onAdClosed();
                return;
            case 2:
                super.onAdDismissedFullScreenContent();
                ((InterstitialListener) obj).handler.onAdClosed();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                ((RewardedListener) obj).handler.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.eventType;
        Object obj = this.owner;
        // The handler receives the error's numeric code and its full toString text rather than
        // just the message; a null adError would throw here.
        switch (i) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                ((InterstitialEventHandler) obj).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 1:
                super.onAdFailedToShowFullScreenContent(adError);
                ((RewardedEventHandler) obj).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            case 2:
                super.onAdFailedToShowFullScreenContent(adError);
                ((InterstitialListener) obj).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                ((RewardedListener) obj).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        int i = this.eventType;
        Object obj = this.owner;
        // Impressions pass straight through under the same name.
        switch (i) {
            case 0:
                super.onAdImpression();
                ((InterstitialEventHandler) obj).handler.onAdImpression();
                return;
            case 1:
                super.onAdImpression();
                ((RewardedEventHandler) obj).handler.onAdImpression();
                return;
            case 2:
                super.onAdImpression();
                ((InterstitialListener) obj).handler.onAdImpression();
                return;
            default:
                super.onAdImpression();
                ((RewardedListener) obj).handler.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int i = this.eventType;
        Object obj = this.owner;
        // Showing the content is reported to the handler as onAdOpened.
        switch (i) {
            case 0:
                super.onAdShowedFullScreenContent();
                ((InterstitialEventHandler) obj).handler.onAdOpened();
                return;
            case 1:
                super.onAdShowedFullScreenContent();
                ((RewardedEventHandler) obj).handler.onAdOpened();
                return;
            case 2:
                super.onAdShowedFullScreenContent();
                ((InterstitialListener) obj).handler.onAdOpened();
                return;
            default:
                super.onAdShowedFullScreenContent();
                ((RewardedListener) obj).handler.onAdOpened();
                return;
        }
    }
}
