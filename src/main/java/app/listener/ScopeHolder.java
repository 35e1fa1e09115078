/*
 * Coroutine scope that returns the constructor's context unchanged from getCoroutineContext. The
 * owner is stored for callers, and the scope itself never reads it.
 */
package app.listener;

import app.state.ScopeOwner;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder implements CoroutineScope {

    public final ScopeOwner owner;
    public final CoroutineContext context;

    public ScopeHolder(ScopeOwner owner, CoroutineContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
