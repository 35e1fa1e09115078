// Stand-in for BidMachine mediation's full-screen ad adapter base.
package mediation;

import android.app.Activity;

import io.bidmachine.AdsFormat;

public abstract class FullScreenAdAdapter extends AdAdapter {
    public FullScreenAdAdapter(AdContext adContext, AdsFormat format, AdUnit adUnit) {
        super(adContext, format, adUnit);
    }

    public abstract void show(Activity activity, AdShowCallback callback);
}
