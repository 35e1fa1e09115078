/*
 * Forwards the SDK's full-screen content events for one display to a mediation AdShowCallback.
 * That callback must be an AdEventListener, because every handler casts it. Clicks, impressions
 * and show failures map to matching listener calls, while dismissal goes through the listener's
 * handle instead. The variant is stored, but every branch of every handler does the same thing.
 */
package ads.adapters;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.k1_2;

import errors.AdapterError;

import mediation.AdEventListener;
import mediation.AdShowCallback;

public final class FullScreenCallbackAdapter extends FullScreenContentCallback {
    /**
     * Built anew on each show call, and receives events only while the ad keeps this adapter as
     * its content callback.
     */
    public final AdShowCallback callback;
    public final int variant;

    public FullScreenCallbackAdapter(AdShowCallback adShowCallback, int variant) {
        super();
        this.variant = variant;
        this.callback = adShowCallback;
    }

    @Override
    public final void onAdClicked() {
        switch (this.variant) {
            case 0:
                ((AdEventListener) this.callback).onClicked();
                return;
            case 1:
                ((AdEventListener) this.callback).onClicked();
                return;
            default:
                ((AdEventListener) this.callback).onClicked();
                return;
        }
    }

    /**
     * Dismissal reaches the listener only through its handle, which must be a k1_2; b is called
     * before a.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.variant) {
            case 0:
                AdEventListener adEventListener = (AdEventListener) this.callback;
                ((k1_2) adEventListener.handle).b();
                ((k1_2) adEventListener.handle).a();
                return;
            case 1:
                AdEventListener adEventListener2 = (AdEventListener) this.callback;
                ((k1_2) adEventListener2.handle).b();
                ((k1_2) adEventListener2.handle).a();
                return;
            default:
                AdEventListener adEventListener3 = (AdEventListener) this.callback;
                ((k1_2) adEventListener3.handle).b();
                ((k1_2) adEventListener3.handle).a();
                return;
        }
    }

    /**
     * Keeps the SDK's error code and message and tags them SHOW_FAILED. For example, code 3 with
     * message m becomes AdapterError(SHOW_FAILED, 3, m).
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.variant) {
            case 0:
                AdapterError adapterError = new AdapterError(AdapterError.SHOW_FAILED, adError.getCode(), adError.getMessage());
                ((AdEventListener) this.callback).onFailed(adapterError);
                return;
            case 1:
                AdapterError adapterError2 = new AdapterError(AdapterError.SHOW_FAILED, adError.getCode(), adError.getMessage());
                ((AdEventListener) this.callback).onFailed(adapterError2);
                return;
            default:
                AdapterError adapterError3 = new AdapterError(AdapterError.SHOW_FAILED, adError.getCode(), adError.getMessage());
                ((AdEventListener) this.callback).onFailed(adapterError3);
                return;
        }
    }

    /**
     * Impressions are passed straight on, with no data from the SDK.
     */
    @Override
    public final void onAdImpression() {
        switch (this.variant) {
            case 0:
                ((AdEventListener) this.callback).onImpression();
                return;
            case 1:
                ((AdEventListener) this.callback).onImpression();
                return;
            default:
                ((AdEventListener) this.callback).onImpression();
                return;
        }
    }
}
