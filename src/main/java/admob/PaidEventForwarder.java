/*
 * Relays each paid event of a banner to its AdManagerBannerAd by posting an AdEventRunnable built
 * from 22, this forwarder and the AdValue, so the revenue is handled through the banner's post
 * path.
 */
package admob;

import app.ads.loader.AdEventRunnable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventForwarder implements OnPaidEventListener {

    public final AdManagerBannerAd owner;

    public PaidEventForwarder(AdManagerBannerAd adManagerBannerAd) {
        this.owner = adManagerBannerAd;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        this.owner.post(new AdEventRunnable(22, this, adValue));
    }
}
