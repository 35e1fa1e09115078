// Stand-in for an Appodeal SDK (obfuscated) controller holder.
package com.appodeal.ads;

public class i0_2 {
    public s_2 controller = new s_2();

    public s_2 a() {
        return controller;
    }
}
