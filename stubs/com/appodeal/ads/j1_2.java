// Stand-in for an obfuscated ad-SDK coroutine block.
package com.appodeal.ads;

import adcore.AdSession;

public final class j1_2 {
    public j1_2(AdSession session, Object arg, Object continuation) {
    }
}
