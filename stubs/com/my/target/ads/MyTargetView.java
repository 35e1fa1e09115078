// Stand-in for the myTarget SDK's banner view: load reports no ad (no fill).
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.target.common.models.IAdLoadingError;

public final class MyTargetView extends FrameLayout {
    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(IAdLoadingError error, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }

    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void init(int slotId, boolean refresh) {
    }

    /**
     * Always reports no ad; the myTarget SDK fetches a banner and can call onLoad.
     */
    public void load() {
        if (listener != null) listener.onNoAd(new InterstitialAd.NoAd(), this);
    }
}
