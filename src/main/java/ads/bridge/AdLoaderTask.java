/*
 * Loads banner ads for several ad networks behind one loader contract, with kind choosing the
 * network for load, destroy, onShown and getExtras. load first checks the mediation parameters and
 * reports the first missing one through onAdLoadFailed. Otherwise it either hands a view reserved
 * earlier under the same NetworkAdUnit straight to the callback (kind 0 and the default branch),
 * or starts an asynchronous SDK load (kinds 1 to 3). Fields source and target carry state from
 * load to destroy and onShown, so calling those before a successful load finds null and does
 * nothing.
 */
package ads.bridge;

import android.content.Context;
import android.text.TextUtils;

import adapter.AdLoadCallback;
import adapter.AdRequestParams;
import adapter.BannerAdLoader;
import adapter.BannerLoadCallback;
import adapter.MediationParams;

import banner.GamBannerAd;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.vungle.ads.VungleAdSize;

import core.AdErrors;
import core.LogTag;

import enums.EnumOrdinals;

import gam.GamAd;
import gam.GamAdStore;
import gam.GamCallback;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.o2_2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import network.GamNetwork;

import request.BannerRequestParams;

import tasks.RunnableDispatcher;

import util.Logger2;
import util.ViewHandler;
import util.VisibilitySource;

public final class AdLoaderTask extends BannerAdLoader {
    // Selects which network's banner this loader serves
    public final int kind;
    /**
     * Input or helper object for the chosen kind: load reads it as a GameState cast to
     * GamDynamicNetwork for kind 0 and as a GamNetwork in the default branch. Kind 2 overwrites it
     * with its banner listener.
     */
    public Object source;
    /**
     * Ad object that destroy and onShown act on: an AdManagerBaseAd for kind 0, a GamBannerAd in
     * the default branch, and a PAGBannerAd for kind 2.
     */
    public Object target;

    /**
     * Leaves source null, so it only suits kinds whose load does not cast source first; kind 0 and
     * the default branch need the two-argument constructor.
     */
    public AdLoaderTask(int i) {
        this.kind = i;
    }

    public AdLoaderTask(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public Map getExtras() {
        // Only kind 0 reports per-ad extras, taken from the reserved ad stored by load; before
        // load, or with no reserved ad, it returns null. Every other kind defers to the
        // superclass.
        return this.kind != 0 ? super.getExtras() : ((AdManagerBaseAd) this.target) != null ? ((AdManagerBaseAd) this.target).extras : null;
    }

    @Override
    public final void load(ContextProvider contextProvider, AdLoadCallback callback, AdRequestParams requestParams, MediationParams mediationParams, NetworkAdUnit networkAdUnit) {
        // Each branch casts the callback to BannerLoadCallback and the params to
        // BannerRequestParams, so using this loader for a non-banner format fails with
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                BannerLoadCallback bannerCallback = (BannerLoadCallback) callback;
                BannerRequestParams bannerParams = (BannerRequestParams) requestParams;
                WrappedCallback wrappedCallback = new WrappedCallback(bannerCallback);
                GamDynamicNetwork gamDynamicNetwork = (GamDynamicNetwork) ((GameState) this.source);
                // No new request is made here: the ad must already be reserved under this
                // NetworkAdUnit. A miss is logged and fails with an internal error.
                CachedAd cachedAd = gamDynamicNetwork.entry.getAd(networkAdUnit);
                if (cachedAd == null) {
                    Logger2.log(gamDynamicNetwork.logger, new Event(networkAdUnit, 1));
                    GamDynamicNetwork.notifyLoadFailed(wrappedCallback, null, AdErrors.internalError("Can't find reserved InternalAd by NetworkAdUnit"));
                } else if (cachedAd instanceof AdManagerBaseAd) {
                    // The reserved ad holds the callback only weakly, so it does not keep the
                    // callback alive after the caller drops it.
                    cachedAd.callbackRef = new WeakReference<>(wrappedCallback);
                    AdManagerBaseAd adManagerBaseAd = (AdManagerBaseAd) cachedAd;
                    this.target = adManagerBaseAd;
                    // When the reserved ad's params override callbacks, visibility tracking is
                    // switched to BidMachine before the view is delivered.
                    if (adManagerBaseAd.params.getOverrideCallbacks()) {
                        bannerCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    }
                    // The already built view is passed directly to the callback as the load
                    // result.
                    AdManagerAdView adManagerAdView = adManagerBaseAd.getAdView();
                    ((o2_2) bannerCallback).a(adManagerAdView);
                } else {
                    // A reserved object of another type still fails, but it is passed along so the
                    // failure path can reach it.
                    GamDynamicNetwork.notifyLoadFailed(wrappedCallback, cachedAd, AdErrors.internalError("InternalAd object has an incompatible ad type"));
                }
                return;
            }
            case 1: {
                AdLoadCallback loadCallback = (BannerLoadCallback) callback;
                BannerRequestParams bannerParams = (BannerRequestParams) requestParams;
                io.bidmachine.ads.networks.amazon.g amazonParams = new io.bidmachine.ads.networks.amazon.g(mediationParams);
                // An empty parsed value fails the load as missing bid_info before any UI work is
                // queued.
                if (TextUtils.isEmpty(amazonParams.b)) {
                    loadCallback.onAdLoadFailed(AdErrors.missingParameter("bid_info"));
                } else {
                    loadCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    // The visibility source is set first, and the network load is then posted to
                    // the UI thread, so the result arrives later through the callback.
                    ViewHandler.runOnUiThread(new com.vungle.ads.internal.load.a_2(this, loadCallback, contextProvider, amazonParams, 9));
                }
                return;
            }
            case 2: {
                BannerLoadCallback bannerCallback = (BannerLoadCallback) callback;
                BannerRequestParams bannerParams = (BannerRequestParams) requestParams;
                String slotId = mediationParams.getString("slot_id");
                String bidPayload = mediationParams.getString("bid_payload");
                if (TextUtils.isEmpty(slotId)) {
                    bannerCallback.onAdLoadFailed(AdErrors.missingParameter("slot_id"));
                } else if (TextUtils.isEmpty(bidPayload)) {
                    bannerCallback.onAdLoadFailed(AdErrors.missingParameter("bid_payload"));
                } else {
                    // Maps the requested size by ordinal: 1 gives 300x250, 2 gives 728x90, and
                    // anything else, including 0, gives 320x50.
                    int ordinal = bannerParams.getRequest().getBannerSize().ordinal();
                    PAGBannerSize bannerSize = ordinal != 1 ? ordinal != 2 ? PAGBannerSize.BANNER_W_320_H_50 : PAGBannerSize.BANNER_W_728_H_90 : PAGBannerSize.BANNER_W_300_H_250;
                    PAGBannerRequest bannerRequest = new PAGBannerRequest(bannerSize);
                    // The bid payload is attached as the ad string, so the SDK renders that bid
                    // instead of running its own auction.
                    bannerRequest.setAdString(bidPayload);
                    io.bidmachine.ads.networks.pangle.b_2 bannerListener = new io.bidmachine.ads.networks.pangle.b_2(this, bannerCallback);
                    // The listener is kept in source so that destroy can set its flag and drop it.
                    this.source = bannerListener;
                    PAGBannerAd.loadAd(slotId, bannerRequest, bannerListener);
                }
                return;
            }
            case 3: {
                AdLoadCallback loadCallback = (BannerLoadCallback) callback;
                BannerRequestParams bannerParams = (BannerRequestParams) requestParams;
                io.bidmachine.ads.networks.vungle.d vungleParams = new io.bidmachine.ads.networks.vungle.d(mediationParams);
                if (TextUtils.isEmpty(vungleParams.b)) {
                    loadCallback.onAdLoadFailed(AdErrors.missingParameter("placement_id"));
                } else if (TextUtils.isEmpty(vungleParams.c)) {
                    loadCallback.onAdLoadFailed(AdErrors.missingParameter("markup"));
                } else {
                    loadCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    int ordinal = bannerParams.getRequest().getBannerSize().ordinal();
                    // Same ordinal mapping as kind 2: 1 gives MREC, 2 gives BANNER_LEADERBOARD,
                    // and any other value gives BANNER.
                    VungleAdSize vungleAdSize = ordinal != 1 ? ordinal != 2 ? VungleAdSize.BANNER : VungleAdSize.BANNER_LEADERBOARD : VungleAdSize.MREC;
                    // The application context, not the caller's context, is handed to the
                    // UI-thread task.
                    Context applicationContext = contextProvider.getApplicationContext();
                    ViewHandler.runOnUiThread(new androidx.media3.exoplayer.audio.i_2(this, loadCallback, applicationContext, vungleParams, vungleAdSize, 11));
                }
                return;
            }
            default: {
                AdLoadCallback loadCallback = (BannerLoadCallback) callback;
                BannerRequestParams bannerParams = (BannerRequestParams) requestParams;
                // The default branch serves kind 4 and every other value not listed above.
                GamNetwork gamNetwork = (GamNetwork) this.source;
                String adUnitId = mediationParams.getString("ad_unit_id");
                String score = mediationParams.getString("score");
                String price = mediationParams.getString("price");
                // The three required strings are checked in this order, and only the first empty
                // one is reported; for example, an empty ad_unit_id hides a missing price.
                if (TextUtils.isEmpty(adUnitId)) {
                    loadCallback.onAdLoadFailed(AdErrors.missingParameter("ad_unit_id"));
                } else if (TextUtils.isEmpty(score)) {
                    loadCallback.onAdLoadFailed(AdErrors.missingParameter("score"));
                } else if (TextUtils.isEmpty(price)) {
                    loadCallback.onAdLoadFailed(AdErrors.missingParameter("price"));
                } else {
                    // BidMachine takes over visibility tracking only when the network does not
                    // track visibility itself.
                    if (!gamNetwork.ownVisibility) {
                        loadCallback.setVisibilitySource(VisibilitySource.BidMachine);
                    }
                    GamCallback gamCallback = new GamCallback(loadCallback);
                    GamAd gamAd = ((GamAdStore) gamNetwork.adStore).getAd(networkAdUnit);
                    if (gamAd == null) {
                        Logger2.log((LogTag) gamNetwork.logTag, new Event(networkAdUnit, 6));
                        GamNetwork.notifyLoadFailed(gamCallback, null, AdErrors.internalError("Can't find reserved GAMAd by NetworkAdUnit"));
                    } else if (gamAd instanceof GamBannerAd) {
                        gamAd.callbackRef = new WeakReference<>(gamCallback);
                        GamBannerAd gamBannerAd = (GamBannerAd) gamAd;
                        this.target = gamBannerAd;
                        BannerLoadCallback bannerCallback = (BannerLoadCallback) loadCallback;
                        AdManagerAdView adView;
                        // Every type value reads the same adView field, so the type does not
                        // change the delivered view.
                        switch (gamBannerAd.type) {
                            case 0:
                                adView = gamBannerAd.adView;
                                break;
                            case 1:
                                adView = gamBannerAd.adView;
                                break;
                            default:
                                adView = gamBannerAd.adView;
                                break;
                        }
                        ((o2_2) bannerCallback).a(adView);
                    } else {
                        GamNetwork.notifyLoadFailed(gamCallback, gamAd, AdErrors.internalError("InternalGAM object has an incompatible ad type"));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void destroy() {
        // destroy releases only what load stored in source and target for the same kind.
        switch (this.kind) {
            case 0: {
                CachedAd cachedAd = (AdManagerBaseAd) this.target;
                if (cachedAd != null) {
                    int state = cachedAd.state;
                    // The release flag is true only when state is non-zero and its ordinal is at
                    // least 4; state 0 gives false without consulting EnumOrdinals.
                    cachedAd.release(state != 0 && EnumOrdinals.ordinal(state) >= 4);
                    this.target = null;
                }
                return;
            }
            case 1:
                // Kind 1 keeps no SDK object to release, so destroy only drops both references.
                this.source = null;
                this.target = null;
                return;
            case 2: {
                // Sets the listener's AtomicBoolean to true before dropping it.
                com.appodeal.ads.adapters.applovin_max.e bannerListener = (io.bidmachine.ads.networks.pangle.b_2) this.source;
                if (bannerListener != null) {
                    ((AtomicBoolean) bannerListener.c).set(true);
                    this.source = null;
                }
                PAGBannerAd bannerAd = (PAGBannerAd) this.target;
                if (bannerAd != null) {
                    // The interaction listener is cleared before the banner is destroyed, so no
                    // callbacks reach it afterwards.
                    bannerAd.setAdInteractionListener(null);
                    ((PAGBannerAd) this.target).destroy();
                    this.target = null;
                }
                return;
            }
            case 3:
                // Kind 3 cleanup is posted to the UI thread rather than run on the calling thread.
                ViewHandler.runOnUiThread(new RunnableDispatcher(this, 8));
                return;
            default: {
                GamAd gamAd = (GamBannerAd) this.target;
                if (gamAd != null) {
                    int state = gamAd.state;
                    // Same release rule as kind 0: true only for a non-zero state whose ordinal is
                    // 4 or more.
                    gamAd.release(state != 0 && EnumOrdinals.ordinal(state) >= 4);
                    this.target = null;
                }
                return;
            }
        }
    }

    @Override
    public void onShown() {
        // Only kinds 0 and 4 forward the shown event. Unlike load and destroy, where the default
        // branch covers every other value, here kinds 1 to 3 and values above 4 do nothing.
        int i = this.kind;
        if (i != 0) {
            if (i == 4) {
                GamAd gamAd = (GamBannerAd) this.target;
                if (gamAd != null) {
                    gamAd.onShown();
                }
                return;
            }
            return;
        }
        CachedAd cachedAd = (AdManagerBaseAd) this.target;
        if (cachedAd != null) {
            cachedAd.onShown();
        }
    }
}
