// Stand-in for BidMachine's GAM dynamic-network adapter base (one ad network behind the waterfall).
package network;

import android.content.Context;

import ads.bridge.AdNetworkRegistry;
import ads.bridge.CachedAd;
import ads.bridge.ClickHandler;
import ads.bridge.TaskScheduler;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import version.SdkVersion;

public abstract class NetworkAdapter {
    public final int systemId;
    public final SdkVersion sdkVersion;

    public NetworkAdapter(int systemId, SdkVersion sdkVersion) {
        this.systemId = systemId;
        this.sdkVersion = sdkVersion;
    }

    public abstract boolean isSdkAvailable(Context context);

    public abstract SdkVersion getVersion();

    public abstract void initialize(Context context);

    public abstract CachedAd createAd(ClickHandler clickHandler, TaskScheduler taskScheduler, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, AdNetworkRegistry adNetworkRegistry);
}
