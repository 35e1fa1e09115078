/*
 * Process-wide SessionProvider that builds one SessionsInteractor on its own named coroutine scope
 * and passes getSession straight through to it.
 */
package com.appodeal.ads.utils.session;

import ads.bridge.AdNetworkRegistry;

import com.appodeal.ads.AppScope;
import com.appodeal.ads.context.AppContext;
import com.appodeal.ads.storage.StorageHolder;

import hj.a0_2;
import hj.d0_2;
import hj.l0_2;

public final class SessionManager implements SessionProvider {

    public static final SessionManager instance = new SessionManager();

    public final SessionsInteractor interactor;

    public SessionManager() {
        yg.a_2 scope;
        // The scope goes to the interactor both directly and wrapped in AppScope;
        // StorageHolder.instance sits inside two registries, which SessionResetCoroutine unwraps
        // in that order.
        interactor = new SessionsInteractor(scope = d0_2.b(l0_2.a.plus(new a0_2("ApdSessionManager"))), AppContext.instance,
                new AdNetworkRegistry(new AdNetworkRegistry(StorageHolder.instance), 26), new AppScope(scope));
    }

    @Override
    public final SessionData getSession() {
        return this.interactor.getSession();
    }
}
