// Stand-in for an AppLovin SDK-internal touch listener: it lets every touch through.
package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

public final class s8 implements View.OnTouchListener {
    public final int kind;

    public s8(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
