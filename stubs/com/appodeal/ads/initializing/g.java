// Stand-in for the Appodeal known-network enum (no network SDK is bundled).
package com.appodeal.ads.initializing;

public enum g {
    ;

    public final String c;

    g(String c) {
        this.c = c;
    }
}
