/*
 * Wraps a deferred cleanup behind Disposable, so dispose() casts c and d according to b. Callers
 * must pair each kind with matching argument types, or the cast throws ClassCastException.
 */
package androidx.datastore.core;

import coroutine.Disposable;
import coroutine.Task;

import dispatcher.LooperDispatcher;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Disposable {
	// Selects which disposal action dispose() runs.
	public final int b;
	public final Object c;
	public final Object d;

	public a_2(int i, Object obj, Object obj2) {
		this.b = i;
		this.c = obj;
		this.d = obj2;
	}

	@Override
	public final void dispose() {
		switch (this.b) {
			case 0:
				MulticastFileObserver.Companion.a((String) c, (Function1) this.d);
				return;
			default:
				LooperDispatcher holder = (LooperDispatcher) this.c;
				Task runnable = (Task) this.d;
				// This only drops the task if it is still queued. A task that is already running
				// is not interrupted.
				holder.handler.removeCallbacks(runnable);
				return;
		}
	}
}
