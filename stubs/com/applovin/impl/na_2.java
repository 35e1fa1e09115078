// Stand-in for an R8-merged AppLovin runnable (here Appodeal's Meta init listeners notification).
package com.applovin.impl;

public final class na_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public na_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
