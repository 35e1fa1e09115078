// Stand-in for an obfuscated SDK context holder (also the codec selector of the media renderers).
package com.bumptech.glide.manager;

import android.content.Context;

public final class m_2 {
    public Context c;

    public m_2(Context context, int kind, boolean flag) {
        this.c = context;
    }
}
