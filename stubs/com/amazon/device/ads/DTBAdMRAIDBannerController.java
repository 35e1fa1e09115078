// Stand-in for Amazon DTB's MRAID banner controller (its R8-named expand and resize steps).
package com.amazon.device.ads;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class DTBAdMRAIDBannerController {
    public static void l(DTBAdMRAIDBannerController controller, ViewGroup container, boolean animated, ValueAnimator animator) {
    }

    public static void s(DTBAdMRAIDBannerController controller, ViewGroup container, boolean animated, ValueAnimator animator) {
    }

    public static void w(DTBAdMRAIDBannerController controller, int size, boolean flag) {
    }

    public static void f(DTBAdMRAIDBannerController controller, int size, boolean flag) {
    }
}
