// Stand-in for Unity Ads SCAR's full-screen ad interface (renamed by R8).
package adcore;

import android.app.Activity;

public interface ShowableAd {
    void show(Activity activity);
}
