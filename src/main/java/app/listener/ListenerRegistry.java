/*
 * Holds a request, a payload and a list of ListenerEntry records in registration order. The owner
 * argument is accepted but not stored.
 */
package app.listener;

import app.ads.AdRequest2;
import app.lambda.SuspendLambda;
import app.owner.Owner;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class ListenerRegistry {

    public final Object payload;
    /**
     * Raw, unsynchronized list; add appends one entry per call, so registering the same listener
     * twice yields two entries.
     */
    public final ArrayList entries;
    public final org.bidon.sdk.ads.banner.helper.a_2 handler;
    public final AdRequest2 request;

    public ListenerRegistry(Owner owner, AdRequest2 request, Object payload) {
        this.request = request;
        this.payload = payload;
        entries = new ArrayList();
        org.bidon.sdk.ads.banner.helper.a_2 helper = new org.bidon.sdk.ads.banner.helper.a_2(19);
        handler = helper;
    }

    public final void add(ResultListener resultListener, SuspendLambda lambda) {
        ListenerEntry listenerEntry = new ListenerEntry(resultListener, lambda);
        // No duplicate or null check is made before appending.
        entries.add(listenerEntry);
    }

}
