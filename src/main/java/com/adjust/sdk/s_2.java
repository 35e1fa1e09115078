/*
 * Single Runnable that carries a selector and two untyped operands, so many different deferred
 * calls can be posted to a Handler or executor without a class for each. run switches on the
 * selector, casts both operands to the types that case expects and performs that case's work. Most
 * cases forward straight to one static call. Case 12 reports a load error, case 13 tears down a
 * shown view ad, case 14 runs callbacks and then rebuilds access tokens from refresh results,
 * cases 15 and 16 store and hand on app events under a crash guard, case 17 records which optional
 * libraries are on the classpath, and case 18 finishes a scheduled job.
 */
package com.adjust.sdk;

import adcallbacks.LoadErrorListener;

import android.animation.Animator;
import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.n2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl;
import com.appodeal.ads.adapters.bidonmediation.interstitial.AdmobInterstitialImpl$load$requestListener$1;
import com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl;
import com.appodeal.ads.adapters.bidonmediation.rewarded.AdmobRewardedImpl$load$requestListener$1;
import com.appodeal.ads.f6_2;
import com.appodeal.ads.j5_2;
import com.appodeal.ads.k3_2;
import com.appodeal.ads.k5;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.p1_2;
import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.x4;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.facebook.AccessToken;
import com.facebook.appevents.x;
import com.facebook.v_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.ironsource.adapters.mintegral.MintegralAdapter;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.moloco.sdk.internal.publisher.f0_2;

import crashshield.CrashShieldHandler;

import flush.FlushPolicy;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import updates.ConfigUpdateReceiver;

/**
 * Runs one of several deferred calls; {@link #b} selects the call, {@link #c_3} and {@link #d} are its arguments.
 */
public final class s_2 implements Runnable {
    /**
     * Values 0 to 28 each pick a case. Any other value falls through to the default branch.
     */
    public final int b;
    public final Object c_3;
    public final Object d;

    /**
     * Builds a kind-12 task that hands error to the load-error listener held in adView when it
     * runs.
     */
    public s_2(p1_2 adView, f6_2 adRequest, LoadingError error) {
        b = 12;
        this.c_3 = adView;
        d = error;
    }

    @Override
    public final void run() {
        // The casts happen only here, so an operand of the wrong type fails with
        // ClassCastException when the task runs, not when it is built.
        switch (b) {
            // Cases 0 to 11 each forward the cast target and argument to one static method and do
            // nothing else.
            case 0 : {
                ActivityHandler.g((ActivityHandler) c_3, (AdjustConfig) d);
                return;
            }
            case 1 : {
                ApsAdViewImpl.e((ApsAdViewImpl) c_3, (String) d);
                return;
            }
            case 2 : {
                ApsAdViewWebBridge.a((ApsAdViewWebBridge) c_3, (String) d);
                return;
            }
            case 3 : {
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) c_3, (Long) d);
                return;
            }
            case 4 : {
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) c_3, (n2_2) d);
                return;
            }
            case 5 : {
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) c_3, (MotionEvent) d);
                return;
            }
            case 6 : {
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) c_3, (WebView) d);
                return;
            }
            case 7 : {
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) c_3, (AppLovinAd) d);
                return;
            }
            case 8 : {
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) c_3,
                        (AppLovinNativeAdImpl) d);
                return;
            }
            case 9 : {
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) c_3, (AppLovinAd) d);
                return;
            }
            case 10 : {
                AdmobInterstitialImpl$load$requestListener$1.a((InterstitialAd) c_3, (AdmobInterstitialImpl) d);
                return;
            }
            case 11 : {
                AdmobRewardedImpl$load$requestListener$1.d((RewardedAd) c_3, (AdmobRewardedImpl) d);
                return;
            }
            case 12 : {
                p1_2 adView = (p1_2) c_3;
                LoadingError error = (LoadingError) d;
                Handler mainHandler = com.appodeal.ads.n2_2.a;
                ((LoadErrorListener) adView.a).onLoadError(error);
                return;
            }
            case 13 : {
                x4 viewAd = (x4) c_3;
                com.appodeal.ads.s_2 ad = (com.appodeal.ads.s_2) d;
                try {
                    Handler mainHandler = com.appodeal.ads.n2_2.a;
                    // If the current ad view is gone there is nothing to hide, so the method logs
                    // the skip and returns before touching any state.
                    View view = (View) viewAd.g_3.get();

                    if (view == null) {
                        Log.debug("ViewAdRenderer", "UnRender", "skip: no current ad view");
                        return;
                    }
                    // Removes the pending callback from the shared handler x4.q and clears the
                    // field, so the callback cannot fire on a view that is being hidden.
                    if (viewAd.m != null) {
                        x4.q.removeCallbacks(viewAd.m);
                        viewAd.m = null;
                    }
                    UnifiedAd unifiedAd = null;
                    // The unified ad is reached through the request and then its source, and
                    // either link may be null. In that case onHide is simply skipped.
                    f6_2 adRequest = (j5_2) ad.v;
                    if (adRequest != null) {
                        k5 adSource = adRequest.r;
                        if (adSource != null) unifiedAd = ((k3_2) adSource).f;
                    }
                    if (unifiedAd != null) {
                        unifiedAd.onHide();
                    }
                    // 8 is View.GONE, so the view gives up its layout space as well as being
                    // hidden.
                    view.setVisibility(8);
                    // Cancels a running animation, if one is held, so it does not make the view
                    // visible again.
                    if (viewAd.l != null && viewAd.l.get() != null) {
                        ((Animator) viewAd.l.get()).cancel();
                    }
                    x4.w(view, true, true);
                } catch (Exception e) {
                    Log.log(e);
                }
                return;
            }
            case 14: {
                ArrayList callbacks = (ArrayList) c_3;
                com.facebook.u_2 batch = (com.facebook.u_2) d;
                // Each callback runs with its paired argument, and all callbacks run before any
                // token in the batch is rebuilt.
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    com.facebook.p_2 callback = (com.facebook.p_2) pair.first;
                    callback.a((v_2) pair.second);
                }

                // Each entry holds a refresh result, the token it was issued for, permission sets
                // and flags. A new token is built only when the entry applies to the current user.
                for (com.facebook.e request : (ArrayList<com.facebook.e>) batch.e) {
                    com.facebook.f result = request.a;
                    AccessToken token = request.b;
                    AtomicBoolean permissionsChanged = request.c;
                    Set grantedPermissions = request.d;
                    Set declinedPermissions = request.e;
                    Set expiredPermissions = request.f;
                    AtomicBoolean inProgress = request.g.d;
                    String tokenString = (String) result.c;
                    int expiresAt = result.a;
                    Long dataAccessExpiration = (Long) result.e;
                    String graphDomain = (String) result.d;
                    // The finally block also runs for each continue below, so every entry clears
                    // its in-progress flag whether or not a token is replaced.
                    try {
                        com.appodeal.ads.utils.reflection.a_2 manager = com.facebook.h.f;
                        // With no current token there is nothing to refresh.
                        if (manager.m().c_3 == null) {
                            continue;
                        }
                        AccessToken current = manager.m().c_3;
                        // A null current id matches only a token whose id is also null.
                        String currentUserId = current != null ? current.j : null;
                        // user ids are compared by value
                        if (!Objects.equals(currentUserId, token.j)) {
                            continue;
                        }
                        // When permissions are unchanged and the result carries neither a token
                        // string nor an absolute expiry, the refresh brings nothing new, so the
                        // entry is skipped.
                        if (!permissionsChanged.get() && tokenString == null && expiresAt == 0) {
                            continue;
                        }
                        // The expiry is taken as an absolute value in seconds, or else as seconds
                        // from now, or else kept from the old token. For example, result.a 0 and
                        // result.b 3600 gives an expiry one hour after the current time. The
                        // multiplication by 1000L happens in long, so it cannot overflow int.
                        Date expires = token.b;
                        if (result.a != 0) {
                            expires = new Date(result.a * 1000L);
                        } else if (result.b != 0) {
                            long now = new Date().getTime();
                            expires = new Date(result.b * 1000L + now);
                        }
                        Object ignored = AccessToken.m;

                        // A field the result did not supply is taken from the old token, so a
                        // partial refresh keeps the earlier values.
                        if (tokenString == null) {
                            tokenString = token.f;
                        }
                        String applicationId = token.i;
                        String userId = token.j;
                        // The permission sets from the request replace the token's sets only when
                        // permissionsChanged is set; otherwise all three are kept from the old
                        // token.
                        if (!permissionsChanged.get()) {
                            grantedPermissions = token.c;
                        }
                        if (!permissionsChanged.get()) {
                            declinedPermissions = token.d;
                        }
                        if (!permissionsChanged.get()) {
                            expiredPermissions = token.e;
                        }
                        com.facebook.i_2 accessTokenSource = token.g;
                        Date lastRefresh = new Date();
                        Date dataAccessExpirationTime;
                        // The data access expiry also arrives in seconds and is turned into
                        // milliseconds for Date.
                        if (dataAccessExpiration != null) {
                            dataAccessExpirationTime = new Date(dataAccessExpiration * 1000L);
                        } else {
                            dataAccessExpirationTime = token.k;
                        }
                        if (graphDomain == null) {
                            graphDomain = token.l;
                        }
                        AccessToken newToken = new AccessToken(tokenString, applicationId, userId, grantedPermissions, declinedPermissions, expiredPermissions, accessTokenSource, expires, lastRefresh, dataAccessExpirationTime, graphDomain);
                        manager.m().c(newToken, true);
                    } finally {
                        inProgress.set(false);
                    }
                }
                return;
            }
            case 15: {
                com.facebook.appevents.b_2 key = (com.facebook.appevents.b_2) c_3;
                com.facebook.appevents.e appEvent = (com.facebook.appevents.e) d;
                // Once the crash guard has flagged i_2 as crashing, the event is dropped silently.
                if (!CrashShieldHandler.crashingClasses.contains(com.facebook.appevents.i_2.class)) {
                    try {
                        com.bumptech.glide.h eventStore = com.facebook.appevents.i_2.a;
                        // The lookup and the add happen under the store's lock, so they cannot
                        // interleave with other threads using the same store. An event whose key
                        // has no cached batch is not stored.
                        synchronized (eventStore) {
                            x cachedEvents = eventStore.c(key);
                            if (cachedEvents != null) {
                                cachedEvents.a(appEvent);
                            }
                        }
                        String ignored = com.facebook.appevents.m_2.c_3;
                        // Unless the flush mode is 2, a store holding more than 100 events is
                        // flushed at once through i_2.d(5) and no timer is scheduled.
                        if (FlushPolicy.getMode() != 2 && com.facebook.appevents.i_2.a.b() > 100) {
                            com.facebook.appevents.i_2.d(5);
                            return;
                        }
                        // Only one delayed flush is pending at a time. It is scheduled 15 seconds
                        // out if none is set.
                        if (com.facebook.appevents.i_2.c_3 == null) {
                            com.facebook.appevents.i_2.c_3 = com.facebook.appevents.i_2.b.schedule(com.facebook.appevents.i_2.d,
                                    15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable th) {
                        // Any throwable is passed to the crash guard instead of reaching the
                        // runnable's caller.
                        CrashShieldHandler.handleThrowable(com.facebook.appevents.i_2.class, th);
                    }
                }
                return;
            }

            case 16 : {
                com.facebook.appevents.b_2 key = (com.facebook.appevents.b_2) c_3;
                x cachedEvents = (x) d;
                // Hands the cached events for key to j_2.o under the same crash guard as case 15.
                if (!CrashShieldHandler.crashingClasses.contains(com.facebook.appevents.i_2.class)) {
                    try {
                        com.facebook.appevents.j_2.o(key, cachedEvents);
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(com.facebook.appevents.i_2.class, th);
                    }
                }
                return;
            }
            case 17: {
                Context context = (Context) c_3;
                com.facebook.appevents.m_2 appEventsLogger = (com.facebook.appevents.m_2) d;
                Bundle extraParameters = new Bundle();
                // Both arrays are parallel, and entry i of classNames decides entry i of
                // parameterNames.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                        "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"};
                String[] parameterNames = {"core_lib_included", "login_lib_included", "share_lib_included",
                        "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                        "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                        "billing_client_lib_included", "billing_service_lib_included"};
                int kitsBitmask = 0;
                // The bound 11 equals both array lengths. Each class that loads sets its parameter
                // to 1 and its bit i. For example, if only the first and third classes are present
                // the mask is 1 | 4 = 5.
                for (int index = 0; index < 11; index++) {
                    String className = classNames[index];
                    String parameterName = parameterNames[index];
                    try {
                        Class.forName(className);
                        extraParameters.putInt(parameterName, 1);
                        kitsBitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                    }
                }
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences instanceSharedPrefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The event is logged only when the mask differs from the stored one, and the
                // stored value defaults to 0. So if no listed class is present on the first run,
                // nothing is logged or stored.
                if (instanceSharedPrefs.getInt("kitsBitmask", 0) != kitsBitmask) {

                    instanceSharedPrefs.edit().putInt("kitsBitmask", kitsBitmask).apply();
                    appEventsLogger.g(extraParameters, "fb_sdk_initialize");
                }
                return;
            }

            case 18 : {
                JobService jobInfoSchedulerService = (JobInfoSchedulerService) c_3;
                JobParameters params = (JobParameters) d;
                int ignored = JobInfoSchedulerService.b;
                // Passing false tells the scheduler the job is done and should not be rescheduled.
                jobInfoSchedulerService.jobFinished(params, false);
                return;
            }

            case 19 : {
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) c_3, (String) d);
                return;
            }

            case 20 : {
                DefaultAudioSink.a((AudioTrack) c_3, (ConditionVariable) d);
                return;
            }

            case 21 : {
                NetworkTypeObserver.a((NetworkTypeObserver) c_3, (NetworkTypeObserver.Listener) d);
                return;
            }

            case 22 : {
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) c_3, (VideoSize) d);
                return;
            }

            case 23 : {
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) c_3, (String) d);
                return;
            }

            case 24 : {
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) c_3, (Exception) d);
                return;
            }

            case 25 : {
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) c_3, (SurfaceTexture) d);
                return;
            }

            case 26 : {
                // Passes the RemovalNotification to the listener's onRemoval.
                RemovalListener owner = (RemovalListener) c_3;
                owner.onRemoval((RemovalNotification) d);
                return;
            }

            case 27 : {
                f0_2.o((ConfigUpdateReceiver) c_3, (ConfigUpdate) d);
                return;
            }
            case 28 : {
                MintegralAdapter.e((String) c_3, (MintegralAdapter) d);
                return;
            }
            // Any kind outside 0 to 28 runs this call, so a mistyped kind fails here with
            // ClassCastException instead of being ignored.
            default : {
                PangleAdapter.g((PAGRewardedAd) c_3, (Activity) d);
                return;
            }
        }
    }

    /**
     * General constructor. kind must match the types of target and argument that its case casts
     * to.
     */
    public s_2(int kind, Object target, Object argument) {
        b = kind;
        c_3 = target;
        d = argument;
    }

}
