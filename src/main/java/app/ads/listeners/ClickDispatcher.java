/*
 * Routes a view click to one of 30 handlers chosen by kind: kinds 0 to 28 plus a default. Most
 * cases cast target to its type and pass it, with the clicked view, to a static method on that
 * type. A few act on the target's fields directly. Any kind outside 0 to 28 falls into the default
 * and needs a ComponentTextView target, so a wrong kind fails with ClassCastException at click
 * time.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.VideoView;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity;
import com.appodeal.ads.adapters.iab.unified.h;
import com.appodeal.ads.x5_2;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.inmobi.media.K3;
import com.inmobi.media.nm_2;
import com.inmobi.media.om_2;
import com.inmobi.media.y3;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.f;
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler;
import com.taurusx.tax.w.a.o_2;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import yads.q61;
import yads.rb_2;

// Forwards a click to the handler selected by kind.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public  ClickDispatcher(Object target,int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kinds 0 to 3 pass target and the clicked view to a static method of the matching
                // type. For kind 3, target is a MaxNativeAd while the method lives on
                // MaxNativeAdView.
                SelectView.a((SelectView)target, view);
                break;
            case 1:
                SwitchView.a((SwitchView)target, view);
                break;
            case 2:
                OverflowMenuWrapper.a((OverflowMenuWrapper)target, view);
                break;
            case 3:
                MaxNativeAdView.b((MaxNativeAd)target, view);
                break;
            case 4:{
                // The seek position stays 0 unless the video view exists and is playing, so a
                // paused video reports 0 rather than its position. The callback gets that position
                // with false before a_2 is scheduled.
                final VideoPlayerActivity activity = (VideoPlayerActivity)target;
                int seekPos = 0;
                final VideoView activityVideoView = activity.c;
                if (activityVideoView != null && activityVideoView.isPlaying()) {
                    seekPos = activityVideoView.getCurrentPosition();
                }
                final h unifiedAdCallback = activity.d;
                if (unifiedAdCallback != null) {
                    unifiedAdCallback.b(seekPos, false);
                }
                // runOnUiThread runs a_2 at once when already on the UI thread; otherwise it posts
                // it.
                activity.runOnUiThread(new com.appodeal.ads.adapters.iab.unified.a_2(activity, 0));
                 break;}
            // Kind 5 only invokes the target's e function; the clicked view is unused.
            case 5:
                ((x5_2) target).e.invoke();
                 break;
            case 6:{
                // y is flipped between 0 and 1: 1 becomes 0, and any other value becomes 1. L's
                // enabled state follows whether the current selection is complete, read before J
                // is toggled. l and k then run with the updated J and y.
                final MaterialDatePicker picker = (MaterialDatePicker) target;
                picker.L.setEnabled(picker.h().isSelectionComplete());
                picker.J.toggle();
                picker.y = ((picker.y == 1) ? 0 : 1);
                picker.l(picker.J);
                picker.k();
                break;
            }
            case 7:
                MoreOfferContainerView.c((MoreOfferContainerView) target, view);
                break;
            case 8:
                SoundImageView.b((SoundImageView) target, view);
                break;
            // Kind 9 ignores the view and passes a fixed string to the target's b.a.
            case 9:
                ((f)target).b.a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html");
                break;
            case 10:
                POBCTAOverlayHandler.b((POBCTAOverlayHandler) target, view);
                break;
            case 11:
                com.obvator.welritec.paylibnative.ui.screens.banks.b_2.a((com.obvator.welritec.paylibnative.ui.screens.banks.b_2) target,view);
                break;
            case 12:
                com.obvator.welritec.paylibnative.ui.screens.deeplinkresult.a_2.a((com.obvator.welritec.paylibnative.ui.screens.deeplinkresult.a_2) target,view);
                break;
            case 13:
                K3.a((K3) target,view);
                break;
            // Kind 14 casts target to om_2 but calls the static method on nm_2.
            case 14:
                nm_2.a((om_2) target, view);
                break;
            case 15:
                y3.a((y3) target, view);
                break;
            case 16:
                o_2.a((o_2)target,view);
                break;
            case 17:
                q61.a((q61) target,view);
                break;
            case 18:
                rb_2.a((rb_2) target,view);
                break;

            // Kinds 19 to 28 and the default share one shape. Each passes target, cast to its own
            // component view type, together with the view to that type's static a.
            case 19:
                ComponentButton.a((ComponentButton)target,view);
                break;

            case 20:
                ComponentFrameLayout.a((ComponentFrameLayout)target,view);
                break;
            case 21:
                ComponentGridView.a((ComponentGridView)target,view);
                break;
            case 22:
                ComponentHorizontalScrollView.a((ComponentHorizontalScrollView)target,view);
                break;
            case 23:
                ComponentImageView.a((ComponentImageView)target,view);
                break;
            case 24:
                ComponentInduceClickView.a((ComponentInduceClickView)target,view);
                break;
            case 25:
                ComponentLinearLayout.a((ComponentLinearLayout)target,view);
                break;
            case 26:
                ComponentListView.a((ComponentListView)target,view);
                break;
            case 27:
                ComponentRelativeLayout.a((ComponentRelativeLayout)target,view);
                break;
            case 28:
                ComponentScrollView.a((ComponentScrollView)target,view);
                break;
            // Reached by every kind not listed above, including negative values and values above
            // 28.
            default:
                ComponentTextView.a((ComponentTextView)target,view);
                break;
        }
    }
}
