// Stand-in for the Mintegral SDK's native campaign.
package com.mbridge.msdk.out;

public abstract class Campaign {
    public abstract String getAppName();

    public abstract String getAppDesc();

    public abstract String getAdCall();

    public abstract String getIconUrl();

    public abstract double getRating();
}
