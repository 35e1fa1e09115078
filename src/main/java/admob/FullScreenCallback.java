/*
 * Passes the full-screen content events of a shown Google Mobile Ads interstitial to the
 * AdCallbackImpl given at show time, which every method casts to CallbackAdapter. Clicks become
 * onClicked, impressions become onShown, and show failures become onShowFailed with a SHOW_FAILED
 * AdapterError. Dismissal calls b and then a on the adapter's callback field. Every kind takes the
 * same path in each method, so kind does not change behaviour here.
 */
package admob;

import ads.bridge.AdCallbackImpl;
import ads.bridge.CallbackAdapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import errors.AdapterError;

import io.bidmachine.k1_2;

public final class FullScreenCallback extends FullScreenContentCallback {
    /**
     * Stored and switched on, but all branches of every method behave the same way.
     */
    public final int kind;
    /**
     * Must be a CallbackAdapter at runtime; any other implementation fails with ClassCastException
     * at the first event.
     */
    public final AdCallbackImpl listener;

    public FullScreenCallback(AdCallbackImpl callback, int i) {
        this.kind = i;
        this.listener = callback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                ((CallbackAdapter) this.listener).onClicked();
                return;
            case 1:
                ((CallbackAdapter) this.listener).onClicked();
                return;
            default:
                ((CallbackAdapter) this.listener).onClicked();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // The adapter's callback field is cast to k1_2 and called twice, always b before
                // a.
                CallbackAdapter adapter = (CallbackAdapter) this.listener;
                ((k1_2) adapter.callback).b();
                ((k1_2) adapter.callback).a();
                return;
            case 1:
                CallbackAdapter adapter2 = (CallbackAdapter) this.listener;
                ((k1_2) adapter2.callback).b();
                ((k1_2) adapter2.callback).a();
                return;
            default:
                CallbackAdapter adapter3 = (CallbackAdapter) this.listener;
                ((k1_2) adapter3.callback).b();
                ((k1_2) adapter3.callback).a();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                // The GMA code and message are wrapped in a SHOW_FAILED AdapterError.
                AdapterError error = new AdapterError(AdapterError.SHOW_FAILED, adError.getCode(), adError.getMessage());
                ((CallbackAdapter) this.listener).onShowFailed(error);
                return;
            case 1:
                AdapterError error2 = new AdapterError(AdapterError.SHOW_FAILED, adError.getCode(), adError.getMessage());
                ((CallbackAdapter) this.listener).onShowFailed(error2);
                return;
            default:
                AdapterError error3 = new AdapterError(AdapterError.SHOW_FAILED, adError.getCode(), adError.getMessage());
                ((CallbackAdapter) this.listener).onShowFailed(error3);
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                ((CallbackAdapter) this.listener).onShown();
                return;
            case 1:
                ((CallbackAdapter) this.listener).onShown();
                return;
            default:
                ((CallbackAdapter) this.listener).onShown();
                return;
        }
    }
}
