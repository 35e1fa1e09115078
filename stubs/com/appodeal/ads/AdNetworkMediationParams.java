// Stand-in for the Appodeal SDK's mediation parameters handed to ad networks.
package com.appodeal.ads;

import org.json.JSONObject;

public interface AdNetworkMediationParams {
    String getFramework();

    String getFrameworkVersion();

    RestrictedData getRestrictedData();

    long getSegmentId();

    String getSessionId();

    JSONObject getToken();

    boolean isTestMode();
}
