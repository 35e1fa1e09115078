// Stand-in for an Appodeal R8-merged runnable group (kind 2: LevelPlay init follow-up).
package com.appodeal.ads.adapters.iab.unified;

public final class a_2 implements Runnable {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
