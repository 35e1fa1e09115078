// Stand-in for BidMachine mediation's network ad adapter base.
package mediation;

import android.content.Context;

import app.core.MultiTargetCallback;
import events.AdStateListener;
import io.bidmachine.AdsFormat;
import io.bidmachine.ExpirationHandler;

public abstract class AdAdapter implements ExpirationHandler.Listener {
    public final AdContext adContext;
    public final AdsFormat format;
    public final AdUnit adUnit;
    public AdStateListener listener;
    public volatile boolean loaded;

    public AdAdapter(AdContext adContext, AdsFormat format, AdUnit adUnit) {
        this.adContext = adContext;
        this.format = format;
        this.adUnit = adUnit;
    }

    public abstract void load(Context context, MultiTargetCallback callback);

    public abstract void destroy();

    public AdStateListener getListener() {
        return listener;
    }

    public void markLoaded() {
        loaded = true;
    }
}
