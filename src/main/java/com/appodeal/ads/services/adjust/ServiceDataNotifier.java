/*
 * One suspend lambda type serves three callback routes, picked by kind. Kind 0 converts an
 * AdjustCollectedData with toServiceData and reports it through onServiceDataUpdated. Kind 1
 * reports a ServiceError.Appsflyer through onServiceDataError, and any other kind reports a
 * ServiceData.AppsFlyer through onServiceDataUpdated. invoke builds a fresh copy bound to its
 * first argument and continuation, then runs invokeSuspend on that copy at once. No branch
 * suspends, so each call reaches the callback and returns Unit.
 */
package com.appodeal.ads.services.adjust;

import com.appodeal.ads.modules.common.internal.service.ConnectorCallback;
import com.appodeal.ads.modules.common.internal.service.ServiceData;
import com.appodeal.ads.service.ServiceError;
import com.appodeal.ads.services.adjust.collector.AdjustCollectedData;
import com.facebook.internal.y;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import qi.i_2;

public final class ServiceDataNotifier extends i_2 implements Function2 {
    /**
     * The argument bound by create; invokeSuspend casts it to the type its kind expects, so a
     * mismatched value throws ClassCastException.
     */
    public Object value;
    public final int kind;
    public final ConnectorCallback callback;

    public ServiceDataNotifier(ConnectorCallback connectorCallback, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.callback = connectorCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the route of its parent, but kinds other than 0 and 1 are normalised to
        // 2. A kind of 7 therefore yields a copy with kind 2 that still takes the default branch.
        switch (this.kind) {
            case 0:
                ServiceDataNotifier serviceDataNotifier = new ServiceDataNotifier(this.callback, continuation, 0);
                serviceDataNotifier.value = obj;
                return serviceDataNotifier;
            case 1:
                ServiceDataNotifier serviceDataNotifier2 = new ServiceDataNotifier(this.callback, continuation, 1);
                serviceDataNotifier2.value = obj;
                return serviceDataNotifier2;
            default:
                ServiceDataNotifier serviceDataNotifier3 = new ServiceDataNotifier(this.callback, continuation, 2);
                serviceDataNotifier3.value = obj;
                return serviceDataNotifier3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The casts here must match the kind: an AdjustCollectedData sent to kind 1 fails
                // with ClassCastException before any callback runs.
                return ((ServiceDataNotifier) create((AdjustCollectedData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ServiceDataNotifier) create((ServiceError.Appsflyer) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ServiceDataNotifier) create((ServiceData.AppsFlyer) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                pi.a_2 suspended = pi.a_2.COROUTINE_SUSPENDED;
                y.V(obj);
                this.callback.onServiceDataUpdated(((AdjustCollectedData) this.value).toServiceData());
                return Unit.INSTANCE;
            case 1:
                pi.a_2 suspended2 = pi.a_2.COROUTINE_SUSPENDED;
                y.V(obj);
                this.callback.onServiceDataError((ServiceError.Appsflyer) this.value);
                return Unit.INSTANCE;
            default:
                pi.a_2 suspended3 = pi.a_2.COROUTINE_SUSPENDED;
                y.V(obj);
                this.callback.onServiceDataUpdated((ServiceData.AppsFlyer) this.value);
                return Unit.INSTANCE;
        }
    }
}
