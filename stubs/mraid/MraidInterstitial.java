// Stand-in for the MRAID SDK's interstitial.
package mraid;

import errors.AdError;
import java.util.concurrent.atomic.AtomicBoolean;

public class MraidInterstitial {
    public MraidInterstitialListener listener;
    public boolean isLoaded;
    public boolean hasFailed;
    public boolean isClosed;
    public boolean destroyOnClose;
    public final AtomicBoolean shown = new AtomicBoolean();
    public boolean detached;

    public static void detachView(MraidInterstitial interstitial) {
        interstitial.detached = true;
    }

    public void notifyShowFailed(AdError error) {
        if (listener != null) {
            listener.onShowFailed(error);
        }
    }

    public void destroy() {
        listener = null;
    }
}
