// Stand-in for media3's NetworkTypeObserver (its listener lambda).
package androidx.media3.common.util;

public class NetworkTypeObserver {
    public int networkType;

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public static void a(NetworkTypeObserver observer, Listener listener) {
        listener.onNetworkTypeChanged(observer.networkType);
    }
}
