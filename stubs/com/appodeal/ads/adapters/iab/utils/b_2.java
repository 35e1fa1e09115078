// Stand-in for the Appodeal IAB adapter's ad-event listener interface.
package com.appodeal.ads.adapters.iab.utils;

public interface b_2 {
    void a();

    void b();

    void a(a_2 event);
}
