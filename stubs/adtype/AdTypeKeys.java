// Stand-in for the Appodeal SDK's ad-type to config-key mapping.
package adtype;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

public final class AdTypeKeys {
    public static String keyOf(AdType type) {
        switch (type) {
            case Video: return "video";
            case Rewarded: return "rewarded_video";
            case Mrec: return "banner_mrec";
            default: return type.name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
