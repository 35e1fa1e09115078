// Stand-in for Appodeal's AdMob adapter mapping of a GMA ResponseInfo to impression-level revenue data.
package mapping;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;
import com.google.android.gms.ads.ResponseInfo;

public final class ResponseInfoMapper {
    private ResponseInfoMapper() {
    }

    /** The stand-in ResponseInfo carries no mediation adapter responses, so there is no impression data. */
    public static ImpressionLevelData toImpressionLevelData(ResponseInfo responseInfo) {
        return null;
    }
}
