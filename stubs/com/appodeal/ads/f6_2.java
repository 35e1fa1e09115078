// Stand-in for an Appodeal SDK (obfuscated) ad request state.
package com.appodeal.ads;

public class f6_2 {
    public boolean expired;

    public boolean e() {
        return expired;
    }
}
