package admob;

import app.ads.loader.AdEventRunnable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Forwards each paid event to the owning ad's post() instead of handling it inside the SDK
 * callback.
 */
public final class PaidEventListener implements OnPaidEventListener {
    public final AdmobRewardedAd loader;

    public PaidEventListener(AdmobRewardedAd loader) {
        this.loader = loader;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        AdEventRunnable adEventRunnable = new AdEventRunnable(28, this, adValue);
        loader.post(adEventRunnable);
    }
}
