/*
 * Pairs one result listener with the suspend lambda it was registered with; ListenerRegistry.add
 * creates one per call.
 */
package app.listener;

import app.lambda.SuspendLambda;

public final class ListenerEntry {

    public final ResultListener listener;
    public final SuspendLambda request;

    public ListenerEntry(ResultListener listener, SuspendLambda connection) {
        this.listener = listener;
        this.request = connection;
    }

}
