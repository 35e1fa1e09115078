/*
 * Relays each paid event of a loaded interstitial to its InterstitialAdAdapter by posting an
 * AdEventRunnable built from 25, this forwarder and the AdValue; the adapter's post method decides
 * when the value is handled.
 */
package admob;

import app.ads.loader.AdEventRunnable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class InterstitialPaidEventForwarder implements OnPaidEventListener {

    public final InterstitialAdAdapter owner;

    public InterstitialPaidEventForwarder(InterstitialAdAdapter interstitialAdAdapter) {
        this.owner = interstitialAdAdapter;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        this.owner.post(new AdEventRunnable(25, this, adValue));
    }
}
