// Stand-in for the Chartboost SDK's internal error record.
package app.ads2;

import adcore.AdErrorType;

public final class AdError2 {
    public AdError2(AdErrorType type, String message, String location, String adType, Object adId, int mask, int marker) {
    }
}
