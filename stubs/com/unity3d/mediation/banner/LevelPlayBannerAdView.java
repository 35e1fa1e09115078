// Stand-in for the Unity LevelPlay banner view.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends FrameLayout {
    private LevelPlayAdSize adSize;

    public LevelPlayBannerAdView(Context context) {
        super(context);
    }

    public LevelPlayAdSize getAdSize() {
        return adSize;
    }
}
