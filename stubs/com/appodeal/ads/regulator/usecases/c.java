// Stand-in for an Appodeal R8 suspend-lambda group used by the consent request.
package com.appodeal.ads.regulator.usecases;

public final class c {
    public final Object owner;
    public final int kind;

    public c(Object owner, Object continuation, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
