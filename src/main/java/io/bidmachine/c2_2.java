/*
 * One class serving several roles chosen by the selector b and the constructor used. Selector 0 is
 * the lazily created shared instance holding a lock and a map of RequestEntry by key. Selector 1
 * reports tracking results, selector 2 handles the init response, and selector 3 exposes targeting
 * info and data restrictions. Fields c and d change meaning with the role, so each method casts
 * them to the types its role stores.
 */
package io.bidmachine;

import android.content.Context;
import android.util.Base64;

import adinfo.DataRestrictions;
import adinfo.TargetingInfo;

import com.moloco.sdk.internal.publisher.z_2;

import core.RequestEntry;
import core.ResultCallback;

import errors.ErrorInfo;

import init.InitRequest;

import io.bidmachine.protobuf.AdNetwork;
import io.bidmachine.protobuf.InitResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import prefs.PreferencesProvider;

import storage.PrefsHelper;

import tracking.TrackingTarget;

public final class c2_2
        implements ResultCallback, InitializationParams, TargetingInfo {

    public final int b;
    public final Object c;
    public final Object d;
    public static volatile c2_2 e;

    public final void b(String key) {
        // Expects the selector-0 layout, where c is the lock and d the HashMap; the removed entry
        // is discarded.
        synchronized (this.c) {
            RequestEntry removed = (RequestEntry) ((HashMap) this.d).remove(key);
        }
    }

    @Override
    public void onFailure(Object obj) {
        switch (b) {
            case 1:
                ErrorInfo error = (ErrorInfo) obj;
                // A null error is replaced by a generic "Failed to track URL" message, so o0_2.a
                // always receives an ErrorInfo.
                if (error == null) {
                    error = ErrorInfo.fromMessage("Failed to track URL");
                }
                o0_2.a((List) c, (TrackingTarget) d, TrackEventType.Error.getActionValue(), error);
                return;
            default:
                ErrorInfo initError = (ErrorInfo) obj;
                InitRequest request = (InitRequest) d;
                z_2 listener = (z_2) request.listener;
                // requireNonNull throws before runCallback when the request has no listener.
                Objects.requireNonNull(listener);
                request.runCallback(new r1_2(listener, 1));
                return;
        }
    }

    public c2_2(int selector, Object first, Object second) {
        this.b = selector;
        this.c = first;
        this.d = second;
    }

    /**
     * Nests a selector-4 instance holding the restrictions in c and the params in d;
     * getTargetingInfo returns that nested instance.
     */
    public c2_2(TargetingParams params, m2_2 restrictions) {
        this.b = 3;
        this.c = new c2_2(4, restrictions, params);
        this.d = restrictions;
    }

    public c2_2(InitRequest request, String sessionId) {
        this.b = 2;
        this.d = request;
        this.c = sessionId;
    }

    public c2_2() {
        this.b = 0;
        this.c = new Object();
        this.d = new HashMap();
    }

    /**
     * Double-checked locking. The volatile field makes a finished instance visible to threads that
     * skip the lock, and the second null check stops two threads from each creating one.
     */
    public static c2_2 a() {
        if (e == null) {
            synchronized (c2_2.class) {
                if (e == null) {
                    e = new c2_2();
                }
            }
        }
        return e;
    }

    @Override
    public DataRestrictions getDataRestrictions() {
        return (DataRestrictions) d;
    }

    @Override
    public TargetingInfo getTargetingInfo() {
        return (c2_2) c;
    }

    @Override
    public boolean isTestMode() {
        // Reads the v flag of the settings returned by t0_2.a(), not anything stored in this
        // object.
        t0_2 settings = t0_2.a();
        return settings.v;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (b) {
            case 1:
                String url = (String) obj;
                return;
            default:
                InitResponse initResponse = (InitResponse) obj;
                String sessionId = (String) c;
                InitRequest request = (InitRequest) d;
                // The request is marked finished before the null check, so a null response still
                // finishes it but skips saving and applying.
                request.markFinished();
                if (initResponse != null) {
                    Context context = (Context) request.context;
                    try {
                        // Storage failures are swallowed, so the response is still applied even
                        // when it could not be saved.
                        String encoded = Base64.encodeToString(initResponse.toByteArray(), 0);
                        PrefsHelper.putString(PreferencesProvider.getPreferences(context), "initData", encoded);
                        PrefsHelper.putString(PreferencesProvider.getPreferences(context), "init_data_session_id", sessionId);
                    } catch (Exception ignored) {
                    }
                    z_2 listener = (z_2) request.listener;
                    listener.getClass();
                    t0_2 settings = (t0_2) listener.c_3;
                    // Passes both the current SessionManager session id and the session id
                    // captured when the request was made.
                    settings.b(SessionManager.get().getSessionId(), initResponse, sessionId);
                    // Extras and ad-network registration need the settings' stored context r;
                    // without it only settings.b runs.
                    if (settings.r != null) {
                        ExtraParamsManager.get().setExtras(settings.r, initResponse.getExtras());
                        Context appContext = settings.r;
                        List<AdNetwork> adNetworksList = initResponse.getAdNetworksList();
                        if (adNetworksList != null) {
                            for (AdNetwork adNetwork : adNetworksList) {
                                NetworkRegistry.registerInitNetwork(appContext, adNetwork);
                            }
                        }
                    }
                }
                return;
        }
    }
}
