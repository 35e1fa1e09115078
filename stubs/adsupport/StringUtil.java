// Stand-in for the ad SDK's string helpers.
package adsupport;

public final class StringUtil {
    public static int flags;

    public static String normalize(String value) {
        return value == null ? null : value.trim();
    }
}
