// Stand-in for the BidMachine SDK's user-agent lookup.
package io.bidmachine;

import android.content.Context;

public final class UserAgentManager {
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }
}
