// Stand-in for an Appodeal SDK (obfuscated) native ad holder.
package com.appodeal.ads;

public class k0_2 {
    public NativeCallbacks e;
}
