// Stand-in for the Appodeal context provider.
package com.appodeal.ads.context;

public class g {
    public static final g b = new g();
    public android.content.Context a;
}
