// Stand-in for the Appodeal SDK's ad-network builder.
package com.appodeal.ads;

public abstract class AdNetworkBuilder {
    public abstract AdNetwork build();
}
