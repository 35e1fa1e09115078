// Stand-in for BidMachine's ad load task (kind 0: marks the ad loading and starts its load).
package ads.bridge;

import android.content.Context;

public final class AdLoadTask implements Runnable {
    public final CachedAd ad;
    public final Context context;
    public final WaterfallResultHandler resultHandler;
    public final int kind;

    public AdLoadTask(CachedAd ad, Context context, WaterfallResultHandler resultHandler, int kind) {
        this.ad = ad;
        this.context = context;
        this.resultHandler = resultHandler;
        this.kind = kind;
    }

    @Override
    public void run() {
        ad.state = 2;
        ad.load(context, resultHandler);
    }
}
