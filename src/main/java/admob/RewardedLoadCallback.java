/*
 * Receives rewarded-ad load results for several kinds of owner and picks the behaviour by mode.
 * target is the owner, and container is an extra object whose type also depends on the mode. Modes
 * 0, 2 and 3 store the loaded ad on the owner, attach that owner's paid-event listener and post an
 * event to it. Mode 1 reports through a unified callback and an ad container. Modes 4 and 5 and
 * any other value give the ad to a RewardedAdapter and a MultiTargetCallback. Every case casts
 * target and container, so both must match the mode.
 */
package admob;

import com.appodeal.ads.adapters.admob.unified.UnifiedAdContainer;
import com.appodeal.ads.adapters.admob.unified.UnifiedAdRevenueListener;
import com.appodeal.ads.adapters.admob.unified.UnifiedAdmobNetwork;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.bidmachine.ExpirationHandler;

import ads.adapters.RewardedAdapter;
import app.core.MultiTargetCallback;
import errors.AdapterError;
import app.ads.loader.AdEventRunnable;
import evrofen.GmaRewardedAd;
import evrofen.RewardedPaidListener;
import mapping.ResponseInfoMapper;
import rewardedads.NetworkPaidListener;
import rewardedads.NetworkRewardedAd;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    /**
     * Fixed at construction: 1 from the two-argument constructor, otherwise the caller's value;
     * modes 4, 5 and unknown values behave the same.
     */
    public final int mode;
    public final Object target;
    public final Object container;

    /**
     * Always builds a mode 1 callback, the only mode that uses a UnifiedAdContainer.
     */
    public RewardedLoadCallback(UnifiedRewardedCallback unifiedRewardedCallback, UnifiedAdContainer unifiedAdContainer) {
        this.mode = 1;
        this.target = unifiedRewardedCallback;
        this.container = unifiedAdContainer;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        // Modes 0, 2 and 3 pass the error to the owning ad's post() rather than handling it
        // here. Modes 4, 5 and any unknown value release the multi-target callback held in
        // container.
        switch (this.mode) {
            case 0:
                ((AdmobRewardedAd) this.target).post(new AdEventRunnable(26, this, loadAdError));
                return;
            case 1: {
                // The superclass handler runs first; the raw message and code are then logged
                // before the mapped error is reported, so the log keeps the SDK's own values.
                super.onAdFailedToLoad(loadAdError);
                UnifiedRewardedCallback unifiedRewardedCallback = (UnifiedRewardedCallback) this.target;
                unifiedRewardedCallback.printError(loadAdError.getMessage(), Integer.valueOf(loadAdError.getCode()));
                unifiedRewardedCallback.onAdLoadFailed(UnifiedAdmobNetwork.mapError(loadAdError));
                return;
            }
            case 2:
                ((GmaRewardedAd) this.target).post(new com.vungle.ads.internal.ui.b_2(9, this, loadAdError));
                return;
            case 3:
                ((NetworkRewardedAd) this.target).post(new com.vungle.ads.internal.ui.b_2(19, this, loadAdError));
                return;
            case 4: {
                MultiTargetCallback multiTargetCallback = (MultiTargetCallback) this.container;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                multiTargetCallback.release();
                return;
            }
            case 5: {
                MultiTargetCallback multiTargetCallback = (MultiTargetCallback) this.container;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                multiTargetCallback.release();
                return;
            }
            default: {
                MultiTargetCallback multiTargetCallback = (MultiTargetCallback) this.container;
                new AdapterError(AdapterError.LOAD_FAILED, loadAdError.getCode(), loadAdError.getMessage());
                multiTargetCallback.release();
                return;
            }
        }
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(Object obj) {
        switch (this.mode) {
            case 0: {
                RewardedAd rewardedAd = (RewardedAd) obj;
                AdmobRewardedAd admobRewardedAd = (AdmobRewardedAd) this.target;
                PaidEventListener paidEventListener = new PaidEventListener(admobRewardedAd);
                // The paid listener is attached and the field is assigned before the post, so the
                // posted event and a later show() already see a non-null rewardedAd.
                rewardedAd.setOnPaidEventListener(paidEventListener);
                admobRewardedAd.rewardedAd = rewardedAd;
                admobRewardedAd.post(new AdEventRunnable(27, this, rewardedAd));
                return;
            }
            case 1: {
                RewardedAd rewardedAd = (RewardedAd) obj;
                ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                ImpressionLevelData impressionLevelData = ResponseInfoMapper.toImpressionLevelData(responseInfo);
                UnifiedRewardedCallback unifiedRewardedCallback = (UnifiedRewardedCallback) this.target;
                // A null ImpressionLevelData is treated as the price limit being reached: the
                // loaded ad is not stored and the load is reported as NoFill.
                if (impressionLevelData == null) {
                    LoadingError error = LoadingError.NoFill;
                    unifiedRewardedCallback.printError("Admob Mediation - custom event price limit reached", Integer.valueOf(error.getCode()));
                    unifiedRewardedCallback.onAdLoadFailed(error);
                    return;
                }
                // Revenue listening and the container are set only after the check passes, and
                // setAd runs before onAdLoaded, so the receiver can already reach the ad.
                rewardedAd.setOnPaidEventListener(new UnifiedAdRevenueListener(unifiedRewardedCallback, rewardedAd.getResponseInfo()));
                ((UnifiedAdContainer) this.container).setAd(rewardedAd);
                unifiedRewardedCallback.onAdLoaded(impressionLevelData);
                return;
            }
            case 2: {
                RewardedAd rewardedAd = (RewardedAd) obj;
                GmaRewardedAd gmaRewardedAd = (GmaRewardedAd) this.target;
                RewardedPaidListener rewardedPaidListener = new RewardedPaidListener(gmaRewardedAd);
                // Same order as mode 0: listener, then field, then the posted event.
                rewardedAd.setOnPaidEventListener(rewardedPaidListener);
                gmaRewardedAd.rewardedAd = rewardedAd;
                gmaRewardedAd.post(new com.vungle.ads.internal.ui.b_2(8, this, rewardedAd));
                return;
            }
            case 3: {
                RewardedAd rewardedAd = (RewardedAd) obj;
                NetworkRewardedAd networkRewardedAd = (NetworkRewardedAd) this.target;
                NetworkPaidListener networkPaidListener = new NetworkPaidListener(networkRewardedAd);
                rewardedAd.setOnPaidEventListener(networkPaidListener);
                networkRewardedAd.rewardedAd = rewardedAd;
                networkRewardedAd.post(new com.vungle.ads.internal.ui.b_2(20, this, rewardedAd));
                return;
            }
            case 4: {
                RewardedAd ad = (RewardedAd) obj;
                RewardedAdapter rewardedAdapter = (RewardedAdapter) this.target;
                rewardedAdapter.rewardedAd = ad;
                // markLoaded runs after the field is set and before the multi-target callback is
                // told, so the adapter is already loaded when onAdLoaded fires.
                rewardedAdapter.markLoaded();
                ((MultiTargetCallback) this.container).onAdLoaded();
                return;
            }
            case 5: {
                RewardedAd ad = (RewardedAd) obj;
                RewardedAdapter rewardedAdapter = (RewardedAdapter) this.target;
                rewardedAdapter.rewardedAd = ad;
                rewardedAdapter.markLoaded();
                ((MultiTargetCallback) this.container).onAdLoaded();
                return;
            }
            default: {
                RewardedAd ad = (RewardedAd) obj;
                RewardedAdapter rewardedAdapter = (RewardedAdapter) this.target;
                rewardedAdapter.rewardedAd = ad;
                rewardedAdapter.markLoaded();
                ((MultiTargetCallback) this.container).onAdLoaded();
                return;
            }
        }
    }

    /**
     * The caller supplies the mode. target is declared as a listener but is later cast to the
     * owner type for that mode, so a mismatched pair throws ClassCastException when a result
     * arrives.
     */
    public RewardedLoadCallback(ExpirationHandler.Listener listener, Object obj, int i) {
        this.mode = i;
        this.target = listener;
        this.container = obj;
    }
}
