// Stand-in for the Appodeal session data; b is the current session.
package com.appodeal.ads.utils.session;

public class c {
    public b_2 b;
}
