/*
 * Adds nothing to CallbackAdapter; it only passes the given AdLoadCallback through.
 */
package ads.bridge;

import adapter.AdLoadCallback;

public final class WrappedCallback extends CallbackAdapter {
    public WrappedCallback(AdLoadCallback callback) {
        super(callback);
    }
}
