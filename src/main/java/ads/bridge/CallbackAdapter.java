/*
 * Forwards shown, show-failed and clicked listener events one-to-one to the wrapped ad callback;
 * the overrides are final, so subclasses can only choose which callback receives them.
 */
package ads.bridge;

import callbacks.AdCallback;
import common.AdError;

public abstract class CallbackAdapter implements AdShowListener {

    public final AdCallback callback;

    public CallbackAdapter(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onShown() {
        callback.onAdShown();
    }

    @Override
    public final void onShowFailed(AdError error) {
        callback.onAdShowFailed(error);
    }

    @Override
    public final void onClicked() {
        callback.onAdClicked();
    }
}
