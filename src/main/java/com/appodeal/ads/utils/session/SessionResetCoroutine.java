/*
 * Coroutine body that runs one of two reset actions against a SessionsInteractor, chosen by mode.
 * Mode 0 blanks the persisted session list and empties the in-memory list held in the session
 * flow. Any other mode cancels the interactor's current session job, launches a fresh
 * SessionLoader in the interactor's scope and stores the new job back on the interactor.
 */
package com.appodeal.ads.utils.session;

import ads.bridge.AdNetworkRegistry;

import com.appodeal.ads.SessionLoader;
import com.appodeal.ads.storage.LocalStorage;
import com.appodeal.ads.storage.StorageHolder;
import com.appodeal.ads.storage.StorageType;
import com.facebook.internal.y;

import hj.d0_2;
import hj.n1_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

// Mode 0 clears the stored sessions, mode 1 restarts the session job.
public final class SessionResetCoroutine extends qi.i_2 implements Function2 {
    public final int mode;
    public final SessionsInteractor this$0;

    public SessionResetCoroutine(SessionsInteractor sessionsInteractor, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.this$0 = sessionsInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies keep the same interactor; any mode other than 0 becomes 1, matching the default
        // branch of invokeSuspend.
        switch (this.mode) {
            case 0:
                return new SessionResetCoroutine(this.this$0, continuation, 0);
            default:
                return new SessionResetCoroutine(this.this$0, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SessionResetCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SessionsInteractor interactor = this.this$0;
        switch (this.mode) {
            case 0:
                {
                    pi.a_2 coroutineSingletons = pi.a_2.COROUTINE_SUSPENDED;
                    y.V(obj);
                    // Unwraps the nested registries down to the StorageHolder, mirroring how
                    // SessionManager builds the storage argument.
                    StorageHolder storageHolder = (StorageHolder) ((AdNetworkRegistry) interactor.storage.target).target;
                    storageHolder.getClass();
                    LocalStorage localStorage = storageHolder.storage;
                    localStorage.getClass();
                    // Stores an empty string rather than removing the key; apply writes the
                    // preference asynchronously.
                    localStorage.getPreferences(StorageType.Default).edit().putString("sessions_array", "").apply();
                    MutableStateFlow sessionFlow = (MutableStateFlow) interactor.sessionFlow.getValue();
                    Object value;
                    // Compare-and-set retry: if another writer changes the flow between the read
                    // and the write, the copy is rebuilt from the newer value, so its other fields
                    // are not lost.
                    do {
                        value = sessionFlow.getValue();
                    } while (!sessionFlow.compareAndSet(value, SessionData.copy$default((SessionData) value, null, null, CollectionsKt.emptyList(), 3)));
                    return Unit.INSTANCE;
                }
            default:
                {
                    pi.a_2 coroutineSingletons = pi.a_2.COROUTINE_SUSPENDED;
                    y.V(obj);
                    // Cancelling the previous job first keeps a restart from leaving the old
                    // loader running alongside the new one.
                    n1_2 sessionJob = interactor.sessionJob;
                    if (sessionJob != null) {
                        sessionJob.cancel(null);
                    }
                    interactor.sessionJob = d0_2.C(interactor.scope, null, null, new SessionLoader(interactor, null, 19), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
