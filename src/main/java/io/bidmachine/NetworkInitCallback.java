/*
 * Receives a network adapter's initialization result and forwards it to the initializer that
 * started it. The initializer is held weakly, so this callback does not keep it alive. On success
 * the callback logs, finishes or clears the header-bidding initialization tracking event depending
 * on the adapter type, and removes the initializer from NetworkInitializer.pending.
 */
package io.bidmachine;

import java.lang.ref.WeakReference;

import common.Logger2;
import tracking.TrackingParams;

public final class NetworkInitCallback implements InternalNetworkInitializationCallback {
    public final WeakReference<NetworkInitializer> owner;

    public NetworkInitCallback(NetworkInitializer initializer) {
        this.owner = new WeakReference<>(initializer);
    }

    @Override
    public final void onFail(NetworkAdapter networkAdapter, String str) {
        NetworkInitializer initializer = this.owner.get();
        // If the initializer has already been collected, the failure is dropped.
        if (initializer != null) {
            initializer.onFailed(str);
        }
    }

    @Override
    public final void onSuccess(NetworkAdapter networkAdapter) {
        NetworkInitializer initializer = this.owner.get();
        if (initializer != null) {
            String str = initializer.networkName;
            Logger2.logWithTag(str, new NetworkObjectLogMessage(networkAdapter, 4));
            if (networkAdapter instanceof HeaderBiddingAdapter) {
                TrackingParams params = new TrackingParams();
                params.networkName = str;
                initializer.tracker.eventFinish(TrackEventType.HeaderBiddingNetworkInitialize, null, params, null);
            } else {
                // Adapters that are not header-bidding clear the tracking event instead of
                // finishing it.
                initializer.tracker.clearEvent(TrackEventType.HeaderBiddingNetworkInitialize);
            }
            // Only the success path removes the initializer from pending here; onFail does not
            // touch pending in this class.
            NetworkInitializer.pending.remove(initializer);
        }
    }
}
