// Stand-in for Adjust's ActivityHandler (its lambda).
package com.adjust.sdk;

public class ActivityHandler {
    public static void U(AdjustThirdPartySharing sharing, ActivityHandler handler) {
    }
}
