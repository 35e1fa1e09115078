// Stand-in for Unity Ads SCAR's GMA ad-request factory (renamed by R8).
package adrequest;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public AdRequest createRequest(String adString) {
        return new AdRequest.Builder().setAdString(adString).build();
    }
}
