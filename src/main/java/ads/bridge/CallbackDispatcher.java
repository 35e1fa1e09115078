/*
 * Implements many unrelated single-method callback interfaces in one class. Each instance captures
 * two objects, first and second, plus a kind code. Every interface method casts first and second
 * to the types that callback needs and forwards them, with its own arguments, to a method
 * elsewhere. kind is read only by the methods that serve more than one target, so an instance must
 * be built with the pair that matches the interface it is registered as, or the cast fails with
 * ClassCastException when the callback fires.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.work.WorkerKt;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.applovin.impl.h5;
import com.applovin.impl.na_2;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.applovin.mediation.adapters.MolocoMediationAdapter;
import com.applovin.mediation.adapters.UnityAdsMediationAdapter;
import com.appodeal.ads.utils.Log;
import com.appodeal.consent.ConsentForm;
import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.OnConsentFormDismissedListener;
import com.appodeal.consent.OnConsentFormLoadSuccessListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Deferred;

import logging.MessageSupplier;

public final class CallbackDispatcher implements MessageSupplier, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver, ApsAsyncUtil.ApsReturnRunnable, ApsInitializationListener, Function, OnUserEarnedRewardListener, MolocoBidTokenListener, IUnityAdsTokenListener, AudienceNetworkAds.InitListener, OnConsentFormLoadSuccessListener, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event {
    // Selects which callback this instance forwards to
    public final int kind;
    /**
     * First captured argument; its type depends on which interface method will run, for example an
     * EventTime for the analytics events or an Uploader for execute.
     */
    public final Object first;
    /**
     * Second captured argument, cast independently of first; for the analytics events it is the
     * event payload.
     */
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 16 and stores the context as first and the string as second, which is the
     * order run() casts them in.
     */
    public CallbackDispatcher(String value, Context context) {
        this.kind = 16;
        this.second = value;
        this.first = context;
    }

    @Override // logging.MessageSupplier
    public Object get() {
        // Builds a log line such as "(banner) onWaterfallRequestFail - timeout" for a controller
        // whose adsFormat prints as banner and the reason "timeout".
        WaterfallController wfctrl = (WaterfallController)this.first;
        String reason = (String)this.second;
        return "(" + wfctrl.adsFormat + ") onWaterfallRequestFail - " + reason;
    }

    @Override // com.facebook.ads.AudienceNetworkAds.InitListener
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // Records the init result on the adapter before notifying anyone, so listeners running
        // later see the final success value.
        com.appodeal.ads.adapters.meta.c metaAdapter = (com.appodeal.ads.adapters.meta.c) this.first;
        Context context = (Context) this.second;
        Log.log("Network", "Log", "Meta " + result.getMessage());
        metaAdapter.c = result.isSuccess();
        metaAdapter.b = false;
        if (metaAdapter.a != null) {
            ArrayList list;
            // The pending list is copied under the adapter class lock, so the main-thread task
            // iterates a snapshot while other threads may still add to the original.
            synchronized (com.appodeal.ads.adapters.meta.c.class) {
                list = new ArrayList<>(metaAdapter.a);
            }
            // Delivery is posted to the main looper of the captured context, whatever thread the
            // SDK called back on.
            new Handler(context.getMainLooper()).post(new na_2(metaAdapter, list, result, 3));
        }
    }

    @Override // com.moloco.sdk.publisher.MolocoBidTokenListener
    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
        // Passes the token and the error type on unchanged; either may be absent, depending on how
        // the token request ended.
        MolocoMediationAdapter.h((MolocoMediationAdapter) this.first, (MaxSignalCollectionListener) this.second, token, errorType);
    }

    @Override // com.appodeal.consent.OnConsentFormLoadSuccessListener
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentManager.a((Activity) this.first, (OnConsentFormDismissedListener) this.second, consentForm);
    }

    @Override // com.amazon.aps.ads.listeners.ApsInitializationListener
    public void onInitializationCompleted(ApsInitializationStatus apsInitializationStatus) {
        Aps.b((ApsInitConfig) this.first, (ApsInitializationListener) this.second, apsInitializationStatus);
    }

    @Override // com.unity3d.ads.IUnityAdsTokenListener
    public void onUnityAdsTokenReady(String token) {
        UnityAdsMediationAdapter.a((UnityAdsMediationAdapter) this.first, (MaxSignalCollectionListener) this.second, token);
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Kind 19 routes the reward to the Ad Manager adapter, and every other kind to the Google
        // mediation adapter, with second as the adapter's string argument.
        if (this.kind != 19) {
            GoogleMediationAdapter.a((GoogleMediationAdapter) this.first, (String) this.second, rewardItem);
        } else {
            GoogleAdManagerMediationAdapter.a((GoogleAdManagerMediationAdapter) this.first, (String) this.second, rewardItem);
        }
    }

    @Override // com.amazon.aps.shared.util.ApsAsyncUtil.ApsReturnRunnable
    public Object run() {
        return Aps.c((Context) this.first, (String) this.second);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event, androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        // Kinds 1, 2 and 4 to 11 forward media3 analytics events, and kind 28 forwards exoplayer2
        // audio attributes. Kind 3 and every other value fall to the exoplayer2
        // playback-parameters handler.
        switch (this.kind) {
            case 1:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) listener);
                return;
            case 6:
                DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) listener);
                return;
            case 8:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) listener);
                return;
            case 9:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) listener);
                return;
            case 10:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) listener);
                return;
            case 11:
                DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) listener);
                return;
            case 28:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.audio.AudioAttributes) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            default:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.first, (com.google.android.exoplayer2.PlaybackParameters) this.second, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flagSet) {
        // Runs after a listener-set iteration, handing the collector, the player and the event
        // flags to each listener.
        DefaultAnalyticsCollector.G((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) listener, flagSet);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 14 completes the future from a coroutine Deferred; any other kind runs the
        // Function0 on the given Executor and completes with its outcome.
        if (this.kind != 14) {
            return WorkerKt.c((Executor) this.first, (Function0) this.second, completer);
        }
        return CoroutineAdapterKt.a((Deferred) this.first, this.second, completer);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object input) {
        // The input supplied at call time is combined with the captured object and touch event,
        // whose result becomes the function value.
        return com.applovin.impl.sdk.ad.b_2.x((com.applovin.impl.sdk.ad.b_2) this.first, (MotionEvent) this.second, (h5) input);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int index, TrackGroup trackGroup, int[] supports) {
        // Kind 12 builds track infos from an int array of flags; any other kind reads second as a
        // String and uses the other factory method.
        if (this.kind != 12) {
            return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.first, (String) this.second, index, trackGroup, supports);
        }
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.first;
        int[] flags = (int[]) this.second;
        return DefaultTrackSelector.d(parameters, flags, index, trackGroup, supports);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Kind 26 records successful sends for the captured iterable. Any other kind treats second
        // as a map from a string key to a dropped count, recording each entry once with reason
        // INVALID_PAYLOD; for example, an entry "x" mapped to 3 produces one record with count 3.
        // Both paths return null because the critical section must yield a value.
        if (this.kind != 26) {
            Uploader uploader = (Uploader) this.first;
            HashMap hashMap = (HashMap) this.second;
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                uploader.i.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
            }
            return null;
        }
        Uploader uploader2 = (Uploader) this.first;
        Iterable iterable = (Iterable) this.second;
        uploader2.c.recordSuccess(iterable);
        return null;
    }
}
