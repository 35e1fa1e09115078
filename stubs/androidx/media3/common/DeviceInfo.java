// Stand-in for media3's DeviceInfo.
package androidx.media3.common;

public final class DeviceInfo {
}
