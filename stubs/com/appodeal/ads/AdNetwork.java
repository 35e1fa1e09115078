// Stand-in for the Appodeal SDK's ad-network base class.
package com.appodeal.ads;

public abstract class AdNetwork {
    public abstract String getName();

    public abstract String getAdapterVersion();

    public abstract String getVersion();
}
