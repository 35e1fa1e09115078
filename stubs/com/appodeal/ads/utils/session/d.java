// Stand-in for the Appodeal session provider (f returns the current session data, or null).
package com.appodeal.ads.utils.session;

public interface d {
    c f();
}
