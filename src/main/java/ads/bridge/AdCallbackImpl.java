/*
 * Adapts a show callback into an ad show listener by handing it to the shared forwarding base
 * class.
 */
package ads.bridge;

import callbacks.ShowCallback;

public final class AdCallbackImpl extends CallbackAdapter implements AdShowListener {
    public AdCallbackImpl(ShowCallback callback, AdSource cachedAd) {
        super(callback);
    }
}
