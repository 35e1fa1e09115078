// Stand-in for an obfuscated media-player audio-sink builder.
package com.moloco.sdk.internal.publisher;

import android.content.Context;

public final class b0_2 {
    public boolean b;
    public Context c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
}
