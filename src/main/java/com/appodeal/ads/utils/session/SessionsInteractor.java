/*
 * Tracks the current session and app-wide timing in a state flow, adding elapsed wall-clock and
 * monotonic time whenever the session is updated or read. updateSession and getSession do nothing
 * until initialized is true. After each successful state update, the new times are saved from a
 * separate coroutine scope. Lifecycle callbacks are collected in a set held in a flow.
 * SessionResetCoroutine works directly on storage, sessionFlow, scope and sessionJob to reset or
 * reload sessions.
 */
package com.appodeal.ads.utils.session;

import ads.bridge.AdNetworkRegistry;

import android.os.SystemClock;

import com.appodeal.ads.AppScope;
import com.appodeal.ads.adapters.unityads.ActionDispatchCoroutine;
import com.appodeal.ads.context.AppContext;
import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import hj.a0_2;
import hj.d0_2;
import hj.l0_2;
import hj.v1_2;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kj.e1;
import kj.o1_2;

import kotlin.collections.SetsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import li.s_2;

public final class SessionsInteractor implements SessionProvider {

    /**
     * SessionResetCoroutine replaces this job, cancelling the old one before assigning the new
     * one.
     */
    public v1_2 sessionJob;

    public final AppScope crashManager;

    public final AdNetworkRegistry lifecycleCallbacks;

    public final yg.a_2 scope;

    public final AppContext appContext;

    public final AdNetworkRegistry storage;

    /**
     * While false, updateSession returns early and getSession returns null.
     */
    public final AtomicBoolean initialized;

    public final o1_2 statusFlow;

    /**
     * Calling getValue yields the MutableStateFlow that holds the current SessionData.
     */
    public final s_2 sessionFlow;

    public final o1_2 foregroundFlow;

    public SessionsInteractor(yg.a_2 scope, AppContext appContext, AdNetworkRegistry storage, AppScope crashManager) {
        appContext.getClass();
        this.crashManager = crashManager;
        this.lifecycleCallbacks = new AdNetworkRegistry(24);
        this.scope = scope;
        this.appContext = appContext;
        this.storage = storage;
        this.initialized = new AtomicBoolean(false);
        this.statusFlow = e1.c(SessionStatus.ReadyToUse);
        this.sessionFlow = li.k_2.b(new androidx.room.h(this, 16));
        this.foregroundFlow = e1.c(Boolean.TRUE);
    }

    public final void addLifecycleCallback(ActivityProvider.LifecycleCallback callback) {
        callback.getClass();
        AdNetworkRegistry storageHolder = this.lifecycleCallbacks;
        storageHolder.getClass();
        o1_2 callbackFlow = (o1_2) storageHolder.target;
        Object value;
        // Retries until the set is swapped atomically; adding a callback that is already present
        // leaves the set unchanged.
        do {
            value = callbackFlow.getValue();
        } while (!callbackFlow.b(value, SetsKt.plus((Set) value, callback)));
    }

    // Adds the time passed since the last start marks to the totals and saves the result;
    // when paused, the start marks are reset to 0.
    public final void updateSession(boolean paused) {
        if (!this.initialized.get()) {
            return;
        }
        MutableStateFlow flow = (MutableStateFlow) this.sessionFlow.getValue();
        Object value;
        SessionData updated;
        do {
            value = flow.getValue();
            SessionData sessionData = (SessionData) value;
            AdNetworkRegistry storage = this.storage;
            storage.getClass();
            sessionData.getClass();
            SessionTimes queryTimes = sessionData.sessionTimes;
            long currentTime = System.currentTimeMillis();
            long monoTime = SystemClock.elapsedRealtime();
            long startTimeMs = queryTimes.startTimeMs;
            long deltaTime;
            // A start mark of 0 means no interval is running, so nothing is added. Example:
            // startTimeMs 1000 and now 4000 give deltaTime 3000, which is added to both
            // appUptimeMs and sessionUptimeMs.
            if (startTimeMs != 0L) {
                deltaTime = currentTime - startTimeMs;
            } else {
                deltaTime = 0L;
            }
            long startMonoMs = queryTimes.startMonoMs;
            long deltaMonoTime;
            if (startMonoMs != 0L) {
                deltaMonoTime = monoTime - startMonoMs;
            } else {
                deltaMonoTime = 0L;
            }
            AppTimes appTimes = sessionData.appTimes;
            // Mask 9 keeps sessionsAmount from appTimes and takes both new uptime totals.
            AppTimes appTimes2 = AppTimes.copy$default(appTimes, 0, appTimes.appUptimeMs + deltaTime, appTimes.appUptimeMonoMs + deltaMonoTime, 9);
            SessionTimes sessionTimes = sessionData.sessionTimes;
            // When not paused, the start marks move to now, so the next update counts only time
            // after this one and no time is added twice.
            Long newStartTimeMs = currentTime;
            if (paused) {
                newStartTimeMs = null;
            }
            long newStartMs = newStartTimeMs != null ? newStartTimeMs.longValue() : 0L;
            Long newStartMonoMs = monoTime;
            if (paused) {
                newStartMonoMs = null;
            }
            long newStartMono = newStartMonoMs != null ? newStartMonoMs.longValue() : 0L;
            updated = SessionData.copy$default(sessionData, appTimes2,
                    SessionTimes.copy$default(sessionTimes, queryTimes.sessionUptimeMs + deltaTime, queryTimes.sessionUptimeMonoMs + deltaMonoTime, newStartMs, newStartMono, 0L, 271),
                    null, 4);
            // The clocks are read again on each retry.
        } while (!flow.compareAndSet(value, updated));
        AppTimes savedAppTimes = updated.appTimes;
        SessionTimes savedSessionTimes = updated.sessionTimes;
        oj.e dispatcher = l0_2.a;
        // A save is launched only once the compare-and-set has succeeded.
        d0_2.C(d0_2.b(oj.d.b.plus(new a0_2("ApdSessionsInteractor"))), null, null,
                new ActionDispatchCoroutine(this.storage, savedAppTimes, savedSessionTimes, null, 5), 3);
    }

    @Override
    public final SessionData getSession() {
        if (!this.initialized.get()) {
            return null;
        }
        // Refreshing without pausing first means the returned data includes time up to this call,
        // while the interval keeps running.
        updateSession(false);
        return (SessionData) ((MutableStateFlow) this.sessionFlow.getValue()).getValue();
    }
}
