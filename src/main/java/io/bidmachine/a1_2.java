/*
 * Builds a device Connection message from the given connection type plus VPN and proxy status.
 * Each status is UNDEFINED when the connectivity manager or the network capabilities cannot be
 * obtained, and otherwise ENABLED or DISABLED.
 */
package io.bidmachine;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.explorestack.protobuf.adcom.ConnectionStatus;
import com.explorestack.protobuf.adcom.ConnectionType;
import com.explorestack.protobuf.adcom.Context;

import core.Logger2;
import core.ViewHandler;

public final class a1_2 {

    public static Context.Device.Connection a(android.content.Context context,
                                              ConnectionType connectionType) {
        Context.Device.Connection.Builder newBuilder = Context.Device.Connection.newBuilder();
        newBuilder.setType(connectionType);
        // Stays null when there is no manager, no active network, or the lookup throws, which
        // makes the VPN status UNDEFINED below.
        NetworkCapabilities networkCapabilities = null;
        ConnectivityManager manager = ViewHandler.getConnectivityManager(context);
        if (manager != null) {
            try {
                Network activeNetwork = manager.getActiveNetwork();
                if (activeNetwork != null) {
                    networkCapabilities = manager.getNetworkCapabilities(activeNetwork);
                }
            } catch (Throwable th) {
                // Catching Throwable covers platform failures such as a SecurityException when
                // network-state access is refused; the error is only logged.
                Logger2.log(th);
            }
        }
        // VPN status is ENABLED when the capabilities report transport 4 and DISABLED when they
        // exist without it.
        newBuilder.setVpn(
                networkCapabilities == null
                        ? ConnectionStatus.CONNECTION_STATUS_UNDEFINED
                        : networkCapabilities.hasTransport(4)
                        ? ConnectionStatus.CONNECTION_STATUS_ENABLED
                        : ConnectionStatus.CONNECTION_STATUS_DISABLED
        );
        // Proxy status depends only on whether getDefaultProxy returns a value, so it can be known
        // even when the VPN status is UNDEFINED.
        ConnectivityManager proxyManager = ViewHandler.getConnectivityManager(context);
        newBuilder.setProxy(
                proxyManager == null
                        ? ConnectionStatus.CONNECTION_STATUS_UNDEFINED
                        : proxyManager.getDefaultProxy() != null
                        ? ConnectionStatus.CONNECTION_STATUS_ENABLED
                        : ConnectionStatus.CONNECTION_STATUS_DISABLED
        );
        return newBuilder.build();
    }
}
