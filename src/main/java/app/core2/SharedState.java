/*
 * Provides a singleton instance and one static, mutable LoaderCallback shared by every caller.
 */
package app.core2;

import app.callbacks.LoaderCallback;

public final class SharedState {
    public static final SharedState INSTANCE;
    public static LoaderCallback callback;

    static {
        SharedState sharedState = new SharedState();
        INSTANCE = sharedState;
    }

}
