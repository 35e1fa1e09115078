// Stand-in for the Appodeal App Set id listener.
package com.appodeal.advertising;

import com.google.android.gms.appset.AppSetIdInfo;

public interface g {
    void a(AppSetIdInfo info);
}
