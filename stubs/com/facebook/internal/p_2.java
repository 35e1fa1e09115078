// Stand-in for the Facebook SDK's fetched app settings (only the flag read here).
package com.facebook.internal;

public final class p_2 {
    public boolean f;
}
