/*
 * Receives Ad Manager interstitial load results and routes them by kind, as AdListenerAdapter does
 * for banners. On success each kind stores the AdManagerInterstitialAd where its owner keeps it,
 * and kinds 0 to 3 attach a paid-event listener, before the load is announced. Failures are posted
 * as runnables for kinds 0, 2 and 3, reported through the unified callback for kind 1, and
 * signalled on a MultiTargetCallback for all other kinds. In kind 1 the owner is the callback and
 * the target the container; in kinds 4 onward the callback sits in target.
 */
package admob;

import ads.adapters.AdManagerInterstitialAdapter;

import app.ads.loader.AdEventRunnable;
import app.core.MultiTargetCallback;

import com.appodeal.ads.adapters.admob.unified.UnifiedAdContainer;
import com.appodeal.ads.adapters.admob.unified.UnifiedAdRevenueListener;
import com.appodeal.ads.adapters.admob.unified.UnifiedAdmobNetwork;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import errors.AdapterError;

import evrofen.GmaInterstitialAd;
import evrofen.InterstitialPaidListener;

import gmanetwork.NetworkInterstitialAd;
import gmanetwork.NetworkPaidEventListener;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    /**
     * Cast per kind to InterstitialAdAdapter, UnifiedInterstitialCallback, GmaInterstitialAd,
     * NetworkInterstitialAd or AdManagerInterstitialAdapter.
     */
    public final Object owner;
    public final int kind;
    /**
     * Holds the WaterfallResultHandler for kind 0 (from InterstitialAdAdapter.load), the
     * UnifiedAdContainer for kind 1 and a MultiTargetCallback for other kinds; kinds 2 and 3 do
     * not read it here.
     */
    public final Object target;

    /**
     * Arguments come in the order kind, owner, target, unlike AdListenerAdapter, which takes
     * owner, target and then kind.
     */
    public InterstitialLoadCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override // com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                ((InterstitialAdAdapter) this.owner).post(new AdEventRunnable(24, this, loadAdError));
                return;
            case 1:
                UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) this.owner;
                super.onAdFailedToLoad(loadAdError);
                // Only the printing is guarded against a null error; the mapped error is reported
                // as the failure in either case.
                if (loadAdError != null) {
                    unifiedInterstitialCallback.printError(loadAdError.getMessage(), loadAdError.getCode());
                }
                unifiedInterstitialCallback.onAdLoadFailed(UnifiedAdmobNetwork.mapError(loadAdError));
                return;
            case 2:
                ((GmaInterstitialAd) this.owner).post(new com.vungle.ads.internal.ui.b_2(5, this, loadAdError));
                return;
            case 3:
                ((NetworkInterstitialAd) this.owner).post(new com.vungle.ads.internal.ui.b_2(17, this, loadAdError));
                return;
            case 4:
                MultiTargetCallback failedCallback = (MultiTargetCallback) this.target;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                failedCallback.onAdFailedToLoad();
                return;
            case 5:
                MultiTargetCallback failedCallback2 = (MultiTargetCallback) this.target;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                failedCallback2.onAdFailedToLoad();
                return;
            default:
                MultiTargetCallback failedCallback3 = (MultiTargetCallback) this.target;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                failedCallback3.onAdFailedToLoad();
                return;
        }
    }

    @Override // com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
    public final void onAdLoaded(Object obj) {
        // The loaded ad arrives as Object and is cast once, before the switch.
        AdManagerInterstitialAd adManagerInterstitialAd = (AdManagerInterstitialAd) obj;
        switch (this.kind) {
            case 0:
                InterstitialAdAdapter interstitialAdAdapter = (InterstitialAdAdapter) this.owner;
                // The paid listener is attached and the ad is stored before the success runnable
                // is posted, so the runnable finds the ad field already set.
                adManagerInterstitialAd.setOnPaidEventListener(new InterstitialPaidEventForwarder(interstitialAdAdapter));
                interstitialAdAdapter.ad = adManagerInterstitialAd;
                interstitialAdAdapter.post(new AdEventRunnable(23, this, adManagerInterstitialAd));
                return;
            case 1:
                super.onAdLoaded(adManagerInterstitialAd);
                ((UnifiedAdContainer) this.target).setAd(adManagerInterstitialAd);
                UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) this.owner;
                adManagerInterstitialAd.setOnPaidEventListener(new UnifiedAdRevenueListener(unifiedInterstitialCallback, adManagerInterstitialAd.getResponseInfo()));
                unifiedInterstitialCallback.onAdLoaded();
                return;
            case 2:
                GmaInterstitialAd gmaInterstitialAd = (GmaInterstitialAd) this.owner;
                adManagerInterstitialAd.setOnPaidEventListener(new InterstitialPaidListener(gmaInterstitialAd));
                gmaInterstitialAd.interstitialAd = adManagerInterstitialAd;
                gmaInterstitialAd.post(new com.vungle.ads.internal.ui.b_2(6, this, adManagerInterstitialAd));
                return;
            case 3:
                NetworkInterstitialAd networkInterstitialAd = (NetworkInterstitialAd) this.owner;
                adManagerInterstitialAd.setOnPaidEventListener(new NetworkPaidEventListener(networkInterstitialAd));
                networkInterstitialAd.interstitialAd = adManagerInterstitialAd;
                networkInterstitialAd.post(new com.vungle.ads.internal.ui.b_2(16, this, adManagerInterstitialAd));
                return;
            case 4:
                AdManagerInterstitialAdapter adManagerInterstitialAdapter = (AdManagerInterstitialAdapter) this.owner;
                // The ad is stored before markLoaded and the callback, so the adapter is never
                // marked loaded while it has no ad.
                adManagerInterstitialAdapter.interstitialAd = adManagerInterstitialAd;
                adManagerInterstitialAdapter.markLoaded();
                ((MultiTargetCallback) this.target).onAdLoaded();
                return;
            case 5:
                AdManagerInterstitialAdapter adManagerInterstitialAdapter2 = (AdManagerInterstitialAdapter) this.owner;
                adManagerInterstitialAdapter2.interstitialAd = adManagerInterstitialAd;
                adManagerInterstitialAdapter2.markLoaded();
                ((MultiTargetCallback) this.target).onAdLoaded();
                return;
            default:
                AdManagerInterstitialAdapter adManagerInterstitialAdapter3 = (AdManagerInterstitialAdapter) this.owner;
                adManagerInterstitialAdapter3.interstitialAd = adManagerInterstitialAd;
                adManagerInterstitialAdapter3.markLoaded();
                ((MultiTargetCallback) this.target).onAdLoaded();
                return;
        }
    }
}
