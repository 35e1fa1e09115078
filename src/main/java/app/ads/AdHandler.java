/*
 * Adapts one mediation handler to three kinds of fullscreen ad, choosing the path by adType in
 * load, show, release and pause. load validates params and either prepares MRAID creative markup,
 * optionally passed through a MediaHolder, or claims a reserved GAM ad from the loader's registry
 * and binds a GamAdListener to it. show checks the state left in the shared fields callback and ad
 * before launching MraidActivity or posting the GAM show. release tears those fields down, so load
 * is expected before show and release clears what load stored.
 */
package app.ads;

import ads.bridge.Event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import app.internal.SwitchRunnable;
import app.tasks.ReservedLoader;
import app.tasks.TaskAction;
import app.tasks.TaskRunnable;
import app.media3.MediaHolder;

import ads.adapters.AdManagerInterstitialAdapter;
import ads.adapters.RewardedAdapter;

import dispatch.Registry;

import errors.ShowError;

import gam.GamAd;
import gam.GamAdListener;
import gam.ReservedAds;

import mediation.BaseHandler;
import mediation.ImmediateDispatcher;
import mediation.AdSpec;
import mediation.Figure;
import mediation.Target;
import mediation.Params;

import image.StateOrdinals;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;
import io.bidmachine.iab.mraid.MraidActivity;
import io.bidmachine.k1_2;

import java.lang.ref.WeakReference;

import mraid.FullscreenMraid;
import mraid.MraidLog;
import mraid.MraidType;

import sdk.AdErrors;
import sdk.LogSource;

import util.Logger2;
import util.ViewHandler;

public final class AdHandler extends BaseHandler {

    /**
     * Selects the branch in every switch below; load, release and show send any value other than 0
     * and 1 to the rewarded path, while pause acts only on 1 and 2.
     */
    public final int adType;
    /**
     * Its meaning depends on adType: the MRAID show path casts it to MraidType and passes it as an
     * intent extra, while the GAM load paths cast it to ReservedLoader and use its registry and
     * logSource.
     */
    public final Object adapter;

    /**
     * On the GAM paths this holds the GamAdListener created in load, a strong reference that the
     * reserved ad keeps only weakly; the MRAID paths read it as a FullscreenMraid.
     */
    public Object callback;
    /**
     * Holds the MediaHolder on the MRAID path (only when measurement is enabled) or the claimed
     * reserved adapter on the GAM paths; release nulls it after disposing.
     */
    public Object ad;

    // 0: MRAID fullscreen, 1: GAM interstitial, otherwise GAM rewarded
    public AdHandler(Object adapter, int adType) {
        this.adType = adType;
        this.adapter = adapter;
    }

    @Override
    public final void load(
            final ContextProvider contextProvider,
            final Target target,
            final Figure figure,
            final Params params,
            final NetworkAdUnit adUnit
    ) {
        switch (this.adType) {
            case 0: {
                final ImmediateDispatcher d = (ImmediateDispatcher) target;
                AdSpec s = (AdSpec) figure;
                final MraidParams request = new MraidParams(params);
                // Only a request that passes validate against d goes on; otherwise load returns
                // without posting any work.
                if (request.validate(d)) {
                    final Context context = contextProvider.getApplicationContext();
                    boolean secure = request.measurementEnabled;
                    String id = request.creative;
                    // With measurement enabled, the creative is replaced by what injectScript
                    // returns and the holder is kept in ad for release; otherwise ad is untouched
                    // and the raw creative is used.
                    if (secure) {
                        MediaHolder holder = new MediaHolder(false);
                        ad = holder;
                        id = holder.injectScript(id);
                    }
                    // Rendering is not done inline: the request, application context, dispatcher
                    // and possibly rewritten creative are handed to a TaskRunnable posted through
                    // ViewHandler.
                    ViewHandler.post(new TaskRunnable(this, request, context, d, id, 3));
                }
                break;
            }
            case 1: {
                final ImmediateDispatcher immediateDispatcher = (ImmediateDispatcher) target;
                AdSpec adSpec = (AdSpec) figure;
                String adUnitId = params.getString("ad_unit_id");
                String score = params.getString("score");
                String price = params.getString("price");
                // Required params are checked in the order ad_unit_id, score, price, and only the
                // first empty one is reported; TextUtils.isEmpty counts null as empty, so a
                // missing key fails like an empty string. For example, with score and price both
                // empty, only the score error is sent.
                if (TextUtils.isEmpty(adUnitId)) {
                    immediateDispatcher.onAdLoadFailed(AdErrors.missingParam("ad_unit_id"));
                } else if (TextUtils.isEmpty(score)) {
                    immediateDispatcher.onAdLoadFailed(AdErrors.missingParam("score"));
                } else if (TextUtils.isEmpty(price)) {
                    immediateDispatcher.onAdLoadFailed(AdErrors.missingParam("price"));
                } else {
                    // The listener is stored in callback before the lookup, so it stays set even
                    // when the lookup below fails.
                    final GamAdListener listener = new GamAdListener(immediateDispatcher, this);
                    callback = listener;
                    ReservedLoader loader = (ReservedLoader) adapter;
                    // The reserved ad is found by the NetworkAdUnit passed in, not by the
                    // ad_unit_id string validated above.
                    GamAd reservedAd = ((ReservedAds) loader.registry).find(adUnit);
                    if (reservedAd == null) {
                        Logger2.debug((LogSource) loader.logSource, new Event(adUnit, 5));
                        // A missing entry is logged and reported through
                        // ReservedLoader.notifyFailure with a null ad object.
                        ReservedLoader.notifyFailure(listener, null, AdErrors.withMessage("Can't find reserved GAMAd by NetworkAdUnit"));
                    } else if (reservedAd instanceof AdManagerInterstitialAdapter) {
                        // The ad keeps the listener only through a WeakReference, so callback must
                        // hold the strong reference; release clearing callback drops it.
                        reservedAd.listenerRef = new WeakReference<>(listener);
                        ad = (AdManagerInterstitialAdapter) reservedAd;
                        ((k1_2) immediateDispatcher).c();
                    } else {
                        // A reserved ad of any other class is rejected, and the found ad is passed
                        // to notifyFailure with the error.
                        ReservedLoader.notifyFailure(listener, reservedAd, AdErrors.withMessage("InternalGAM object has an incompatible ad type"));
                    }
                }
                break;
            }
            default: {
                // Mirrors the interstitial case except that it expects a RewardedAdapter and
                // passes 4 instead of 5 to Event when the lookup fails.
                final ImmediateDispatcher immediateDispatcher = (ImmediateDispatcher) target;
                AdSpec adSpec = (AdSpec) figure;
                String adUnitId = params.getString("ad_unit_id");
                String score = params.getString("score");
                String price = params.getString("price");
                if (TextUtils.isEmpty(adUnitId)) {
                    immediateDispatcher.onAdLoadFailed(AdErrors.missingParam("ad_unit_id"));
                } else if (TextUtils.isEmpty(score)) {
                    immediateDispatcher.onAdLoadFailed(AdErrors.missingParam("score"));
                } else if (TextUtils.isEmpty(price)) {
                    immediateDispatcher.onAdLoadFailed(AdErrors.missingParam("price"));
                } else {
                    final GamAdListener listener = new GamAdListener(immediateDispatcher, this);
                    callback = listener;
                    ReservedLoader loader = (ReservedLoader) adapter;
                    GamAd reservedAd = ((ReservedAds) loader.registry).find(adUnit);
                    if (reservedAd == null) {
                        Logger2.debug((LogSource) loader.logSource, new Event(adUnit, 4));
                        ReservedLoader.notifyFailure(listener, null, AdErrors.withMessage("Can't find reserved GAMAd by NetworkAdUnit"));
                    } else if (reservedAd instanceof RewardedAdapter) {
                        reservedAd.listenerRef = new WeakReference<>(listener);
                        ad = (RewardedAdapter) reservedAd;
                        ((k1_2) immediateDispatcher).c();
                    } else {
                        ReservedLoader.notifyFailure(listener, reservedAd, AdErrors.withMessage("InternalGAM object has an incompatible ad type"));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void release() {
        switch (this.adType) {
            case 0: {
                // When a MediaHolder exists, its disposal is posted as a Registry task paired with
                // a TaskAction; otherwise the FullscreenMraid in callback, if any, is destroyed
                // directly and cleared.
                MediaHolder mediaHolder = (MediaHolder) this.ad;
                if (mediaHolder != null) {
                    TaskAction onReleased = new TaskAction(this, 22);
                    Handler mainHandler = ViewHandler.mainHandler;
                    // Handler on the current thread's looper, or the main looper if there is none
                    Looper looper = Looper.myLooper();
                    Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
                    ViewHandler.post(new Registry(mediaHolder, onReleased, handler, 7));
                    // ad is cleared right away, before the posted task runs, which holds its own
                    // reference to the holder; a second release call therefore takes the else
                    // branch instead of posting again.
                    this.ad = null;
                } else {
                    FullscreenMraid fullscreen = (FullscreenMraid) callback;
                    if (fullscreen != null) {
                        fullscreen.destroy();
                        callback = null;
                    }
                }
                break;
            }
            case 1: {
                // callback is cleared even when no ad was claimed, for example after a failed
                // lookup in load.
                callback = null;
                AdManagerInterstitialAdapter ad = (AdManagerInterstitialAdapter) this.ad;
                if (ad != null) {
                    // The flag passed to destroy is true only when state is nonzero and
                    // StateOrdinals.ordinal(state) is at least 4; the state != 0 test
                    // short-circuits, so ordinal is never asked about state 0.
                    ad.destroy(ad.state != 0 && StateOrdinals.ordinal(ad.state) >= 4);
                    this.ad = null;
                }
                break;
            }
            default: {
                callback = null;
                RewardedAdapter ad = (RewardedAdapter) this.ad;
                if (ad != null) {
                    ad.destroy(ad.state != 0 && StateOrdinals.ordinal(ad.state) >= 4);
                    this.ad = null;
                }
                break;
            }
        }
    }

    @Override
    public void pause() {
        // Only adType 1 and 2 pause their ad; 0 and any other value do nothing, and a null ad is
        // skipped.
        switch (this.adType) {
            case 1: {
                AdManagerInterstitialAdapter ad = (AdManagerInterstitialAdapter) this.ad;
                if (ad != null) {
                    ad.pause();
                }
                break;
            }
            case 2: {
                RewardedAdapter ad = (RewardedAdapter) this.ad;
                if (ad != null) {
                    ad.pause();
                }
                break;
            }
        }
    }

    @Override
    public final void show(
            final ContextProvider contextProvider,
            final ImmediateDispatcher dispatcher,
            final RendererConfiguration configuration
    ) {
        switch (this.adType) {
            case 0: {
                // The MRAID checks run in order: no object, not loaded or missing controller, then
                // already shown; each failure goes to the dispatcher and stops the show.
                FullscreenMraid fullscreen = (FullscreenMraid) callback;
                if (fullscreen == null) {
                    dispatcher.onAdShowFailed(AdErrors.withMessage("MRAID fullscreen object is null"));
                } else if (!fullscreen.loaded || fullscreen.controller == null) {
                    dispatcher.onAdShowFailed(AdErrors.withMessage("MRAID fullscreen object is not ready"));
                } else if (fullscreen.shown.get()) {
                    dispatcher.onAdShowFailed(AdErrors.withMessage("MRAID fullscreen object is already was shown"));
                } else {
                    FullscreenMraid interstitial = (FullscreenMraid) callback;
                    Context context = contextProvider.getContext();
                    MraidType type = (MraidType) adapter;
                    // null check
                    interstitial.getClass();
                    SparseArray activeInterstitials = MraidActivity.f;
                    int id = interstitial.id;
                    // From here on, failures are reported on the interstitial via notifyShowFailed
                    // rather than on the dispatcher.
                    if (context == null) {
                        MraidLog.log("MraidActivity", "Context is null during showing MraidActivity");
                        interstitial.notifyShowFailed(new ShowError(2, "Context is null during showing MraidActivity"));
                    } else {
                        try {
                            // The interstitial is registered in the static MraidActivity.f map
                            // under its id before the activity starts, because the intent carries
                            // only the id and type; the catch removes that entry so a failed
                            // launch leaves no mapping behind.
                            MraidActivity.f.put(id, interstitial);
                            Intent intent = com.facebook.appevents.j_2.b(context, MraidActivity.class);
                            intent.putExtra("InterstitialId", id);
                            intent.putExtra("InterstitialType", type);
                            context.startActivity(intent);
                        } catch (Throwable error) {
                            MraidLog.logger.error("Exception during showing MraidActivity", error);
                            interstitial.notifyShowFailed(ShowError.fromThrowable("Exception during showing MraidActivity", error));
                            MraidActivity.f.remove(id);
                        }
                    }
                }
                break;
            }
            case 1: {
                Activity activity = contextProvider.getActivity();
                if (activity == null) {
                    dispatcher.onAdShowFailed(AdErrors.withMessage("Activity is null"));
                } else {
                    AdManagerInterstitialAdapter ad = (AdManagerInterstitialAdapter) this.ad;
                    if (ad == null) {
                        dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM interstitial object is null"));
                    } else if (ad.state == 6) {
                        dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM interstitial object is expired"));
                    } else if ((((AdManagerInterstitialAdapter) this.ad).state) == 3) {
                        GamAdListener listener = (GamAdListener) this.callback;
                        if (listener == null) {
                            dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM interstitial listener is null"));
                        } else {
                            AdManagerInterstitialAdapter adapter = (AdManagerInterstitialAdapter) this.ad;
                            adapter.getClass();
                            // The show is not run inline but posted via ViewHandler as a
                            // SwitchRunnable carrying the adapter, activity and listener.
                            ViewHandler.post(new SwitchRunnable(adapter, activity, listener, 27));
                        }
                    } else {
                        dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM interstitial object not loaded"));
                    }
                }
                break;
            }
            default: {
                Activity activity = contextProvider.getActivity();
                if (activity == null) {
                    dispatcher.onAdShowFailed(AdErrors.withMessage("Activity is null"));
                } else {
                    RewardedAdapter ad = (RewardedAdapter) this.ad;
                    if (ad == null) {
                        dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM rewarded object is null"));
                    } else if (ad.state == 6) {
                        dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM rewarded object is expired"));
                    } else if ((((RewardedAdapter) this.ad).state) == 3) {
                        GamAdListener listener = (GamAdListener) this.callback;
                        if (listener == null) {
                            dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM rewarded listener is null"));
                        } else {
                            RewardedAdapter adapter = (RewardedAdapter) this.ad;
                            adapter.getClass();
                            ViewHandler.post(new SwitchRunnable(adapter, activity, listener, 27));
                        }
                    } else {
                        dispatcher.onAdShowFailed(AdErrors.withMessage("InternalGAM rewarded object not loaded"));
                    }
                }
                break;
            }
        }
    }
}
