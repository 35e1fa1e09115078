// Stand-in for the BidMachine GAM adapter's Ad Manager request builder.
package adrequest;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.bidmachine.AdsFormat;
import mediation.AdUnit;

public final class RequestBuilder {
    private RequestBuilder() {
    }

    public static AdManagerAdRequest buildRequest(AdsFormat format, AdUnit adUnit) {
        return new AdManagerAdRequest.Builder().build();
    }
}
