/*
 * Receives MediaDrm events and passes each one unchanged, along with the request factory captured
 * at construction, to the session handler's a method. No event type is filtered or handled here.
 */
package app.internal;

import android.media.MediaDrm;

import yads.ad0;
import yads.mn0;
import yads.xx0;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final xx0 sessionHandler;
    public final mn0 requestFactory;

    public DrmEventListener(xx0 sessionHandler, ad0 requestFactory) {
        this.sessionHandler = sessionHandler;
        this.requestFactory = requestFactory;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        this.sessionHandler.a(this.requestFactory, mediaDrm, sessionId, event, extra, data);
    }
}
