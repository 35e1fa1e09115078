/*
 * Routes Google Mobile Ads banner and MREC callbacks to one of several owners, chosen by the
 * integer kind fixed at construction. Kind 0 serves AdManagerBannerAd, 1 an AdView paired with a
 * UnifiedMrecCallback, 2 GmaBannerAd, 3 NetworkBannerAd, and 4 to 6 an AdManagerBannerAdapter
 * whose target is a MultiTargetCallback. For kinds 0, 2 and 3, load outcomes go to the owner's
 * post method as runnables that carry this adapter, so the owner decides when they are handled.
 * Clicks and impressions go straight to the owner's listener. Because owner and target are typed
 * as Object, a kind that does not match their real classes fails with ClassCastException at the
 * first callback, not at construction.
 */
package admob;

import ads.adapters.AdManagerBannerAdapter;
import ads.bridge.AdEventListener;
import ads.bridge.CallbackAdapter;

import mapping.ResponseInfoMapper;

import app.ads.loader.AdEventRunnable;
import app.callbacks.CallbackRunnable;
import app.core.MultiTargetCallback;

import com.appodeal.ads.adapters.admob.unified.UnifiedAdRevenueListener;
import com.appodeal.ads.adapters.admob.unified.UnifiedAdmobNetwork;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import errors.AdapterError;

import events.AdStateCallback;
import events.AdStateListener;

import evrofen.GmaBannerAd;

import gmanetwork.NetworkBannerAd;
import gmanetwork.NetworkBannerTask;

import io.bidmachine.ExpirationHandler;

/**
 * One instance serves one ad view; every callback switches on kind, so that field alone selects
 * the casts and the path taken.
 */
public final class AdListenerAdapter extends AdListener {
    /**
     * Set to 1 by the AdView constructor and supplied by the caller otherwise. Values other than 0
     * to 6 fall to each switch's default branch, and those branches differ between callbacks.
     */
    public final int kind;
    /**
     * Cast per kind to AdManagerBannerAd, GmaBannerAd, NetworkBannerAd or AdManagerBannerAdapter,
     * whose listener or post method receives events; for kind 1 it is the AdView that was loaded.
     */
    public final Object owner;
    /**
     * UnifiedMrecCallback for kind 1 and MultiTargetCallback for kinds 4 to 6. Kinds 0, 2 and 3
     * never read it here; the runnables they post receive this adapter and can reach it from
     * there.
     */
    public final Object target;

    private void noOpAlpha() {
    }

    private void noOpBravo() {
    }

    private void noOpCharlie() {
    }

    private void noOpDelta() {
    }

    private void noOpEcho() {
    }

    private void noOpFoxtrot() {
    }

    private void noOpGolf() {
    }

    private void noOpHotel() {
    }

    private void noOpIndia() {
    }

    private void noOpJuliett() {
    }

    private void noOpKilo() {
    }

    private void noOpLima() {
    }

    /**
     * General constructor. The owner and target given here must match the classes the chosen
     * kind's branches cast to.
     */
    public AdListenerAdapter(ExpirationHandler.Listener listener, Object obj, int i) {
        this.kind = i;
        this.owner = listener;
        this.target = obj;
    }

    /**
     * Kind 1 constructor. It keeps the AdView so that onAdLoaded can read its ResponseInfo and
     * attach a revenue listener to it.
     */
    public AdListenerAdapter(AdView adView, UnifiedMrecCallback unifiedMrecCallback) {
        this.kind = 1;
        this.owner = adView;
        this.target = unifiedMrecCallback;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        // Kinds 0, 2 and 3 call onClicked on a CallbackAdapter; 4, 5 and every other value call
        // onClicked on an AdStateCallback. A null listener drops the click without error.
        switch (this.kind) {
            case 0:
                AdEventListener listener = ((AdManagerBannerAd) this.owner).getListener();
                if (listener != null) {
                    ((CallbackAdapter) listener).onClicked();
                    return;
                }
                return;
            case 1:
                // The base method runs first; the MREC callback is then told of the click
                // unconditionally, because kind 1 has no listener to check.
                super.onAdClicked();
                ((UnifiedMrecCallback) this.target).onAdClicked();
                return;
            case 2:
                AdEventListener listener2 = ((GmaBannerAd) this.owner).getListener();
                if (listener2 != null) {
                    ((CallbackAdapter) listener2).onClicked();
                    return;
                }
                return;
            case 3:
                AdEventListener listener3 = ((NetworkBannerAd) this.owner).getListener();
                if (listener3 != null) {
                    ((CallbackAdapter) listener3).onClicked();
                    return;
                }
                return;
            case 4:
                AdStateListener stateListener = ((AdManagerBannerAdapter) this.owner).getListener();
                if (stateListener != null) {
                    ((AdStateCallback) stateListener).onClicked();
                    return;
                }
                return;
            case 5:
                AdStateListener stateListener2 = ((AdManagerBannerAdapter) this.owner).getListener();
                if (stateListener2 != null) {
                    ((AdStateCallback) stateListener2).onClicked();
                    return;
                }
                return;
            default:
                AdStateListener stateListener3 = ((AdManagerBannerAdapter) this.owner).getListener();
                if (stateListener3 != null) {
                    ((AdStateCallback) stateListener3).onClicked();
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        // Only kind 1 and values outside 0 to 6 reach the base implementation; kinds 0 and 2 to 6
        // ignore the close event.
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            case 1:
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Kinds 0, 2 and 3 post the failure to their owner, kind 1 reports it to the unified
        // callback, and all other kinds call the parameterless onAdFailedToLoad of a
        // MultiTargetCallback.
        switch (this.kind) {
            case 0:
                ((AdManagerBannerAd) this.owner).post(new AdEventRunnable(21, this, loadAdError));
                break;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                UnifiedMrecCallback unifiedMrecCallback = (UnifiedMrecCallback) this.target;
                // The raw message and code are printed first; the error converted by
                // UnifiedAdmobNetwork.mapError is then reported as the load failure.
                unifiedMrecCallback.printError(loadAdError.getMessage(), loadAdError.getCode());
                unifiedMrecCallback.onAdLoadFailed(UnifiedAdmobNetwork.mapError(loadAdError));
                break;
            case 2:
                ((GmaBannerAd) this.owner).post(new com.vungle.ads.internal.ui.b_2(3, this, loadAdError));
                break;
            case 3:
                ((NetworkBannerAd) this.owner).post(new com.vungle.ads.internal.ui.b_2(14, this, loadAdError));
                break;
            case 4:
                MultiTargetCallback failedCallback = (MultiTargetCallback) this.target;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                failedCallback.onAdFailedToLoad();
                break;
            case 5:
                MultiTargetCallback failedCallback2 = (MultiTargetCallback) this.target;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                failedCallback2.onAdFailedToLoad();
                break;
            default:
                MultiTargetCallback failedCallback3 = (MultiTargetCallback) this.target;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                failedCallback3.onAdFailedToLoad();
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        // Impressions become onShown on the owner's listener for kinds 0 and 2 to 6. Kind 1 and
        // unknown values only call the base method, so the MREC callback is not told of
        // impressions here.
        switch (this.kind) {
            case 0:
                AdEventListener listener = ((AdManagerBannerAd) this.owner).getListener();
                if (listener != null) {
                    ((CallbackAdapter) listener).onShown();
                    return;
                }
                return;
            case 1:
            default:
                super.onAdImpression();
                return;
            case 2:
                AdEventListener listener2 = ((GmaBannerAd) this.owner).getListener();
                if (listener2 != null) {
                    ((CallbackAdapter) listener2).onShown();
                    return;
                }
                return;
            case 3:
                AdEventListener listener3 = ((NetworkBannerAd) this.owner).getListener();
                if (listener3 != null) {
                    ((CallbackAdapter) listener3).onShown();
                    return;
                }
                return;
            case 4:
                AdStateListener stateListener = ((AdManagerBannerAdapter) this.owner).getListener();
                if (stateListener != null) {
                    ((AdStateCallback) stateListener).onShown();
                    return;
                }
                return;
            case 5:
                AdStateListener stateListener2 = ((AdManagerBannerAdapter) this.owner).getListener();
                if (stateListener2 != null) {
                    ((AdStateCallback) stateListener2).onShown();
                    return;
                }
                return;
            case 6:
                AdStateListener stateListener3 = ((AdManagerBannerAdapter) this.owner).getListener();
                if (stateListener3 != null) {
                    ((AdStateCallback) stateListener3).onShown();
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                ((AdManagerBannerAd) this.owner).post(new CallbackRunnable(this, 13));
                return;
            case 1:
                UnifiedMrecCallback unifiedMrecCallback = (UnifiedMrecCallback) this.target;
                AdView adView = (AdView) this.owner;
                // A null ResponseInfo leaves the impression data null, which sends the load down
                // the failure branch below.
                ResponseInfo responseInfo = adView.getResponseInfo();
                ImpressionLevelData impressionLevelData;
                if (responseInfo != null) {
                    impressionLevelData = ResponseInfoMapper.toImpressionLevelData(responseInfo);
                } else {
                    impressionLevelData = null;
                }
                // Null data, whether from a missing ResponseInfo or from the mapper, is reported
                // as NoFill with the price-limit message, and the view is never handed to the
                // callback.
                if (impressionLevelData == null) {
                    LoadingError loadingError = LoadingError.NoFill;
                    unifiedMrecCallback.printError("Admob Mediation - custom event price limit reached", loadingError.getCode());
                    unifiedMrecCallback.onAdLoadFailed(loadingError);
                    return;
                }
                // The revenue listener is attached before onAdLoaded, so it is already in place
                // when the callback receives the view. It reads ResponseInfo again instead of
                // reusing the value checked above.
                adView.setOnPaidEventListener(new UnifiedAdRevenueListener(unifiedMrecCallback, adView.getResponseInfo()));
                unifiedMrecCallback.onAdLoaded(adView, impressionLevelData);
                return;
            case 2:
                ((GmaBannerAd) this.owner).post(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g(this, 27));
                return;
            case 3:
                ((NetworkBannerAd) this.owner).post(new NetworkBannerTask(this, 0));
                return;
            // Kinds 4 to 6 mark the adapter loaded before notifying the callback, so the callback
            // sees the adapter already in its loaded state.
            case 4:
                ((AdManagerBannerAdapter) this.owner).markLoaded();
                ((MultiTargetCallback) this.target).onAdLoaded();
                return;
            case 5:
                ((AdManagerBannerAdapter) this.owner).markLoaded();
                ((MultiTargetCallback) this.target).onAdLoaded();
                return;
            default:
                ((AdManagerBannerAdapter) this.owner).markLoaded();
                ((MultiTargetCallback) this.target).onAdLoaded();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        // Mirrors onAdClosed: only kind 1 and unknown values pass the open event to the base
        // class.
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            case 1:
            default:
                super.onAdOpened();
                return;
        }
    }
}
