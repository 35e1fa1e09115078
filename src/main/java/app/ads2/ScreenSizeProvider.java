/*
 * Reports screen sizes in pixels from a WindowManager and DisplayMetrics, taking a WindowMetrics
 * path when the SDK version is 30 or higher and a DisplayMetrics path below it. getDeviceSize
 * gives the window area without navigation bars and display cutout, getRealSize the full area.
 * Both log and return a 0 by 0 ScreenSize on any exception instead of throwing.
 */
package app.ads2;

import android.graphics.Insets;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import kotlin.jvm.functions.Function0;

public final class ScreenSizeProvider {
    public final float density;
    public final int densityDpi;
    public final DisplayMetrics displayMetrics;
    /**
     * Fixed to SdkVersionProvider.INSTANCE in the constructor; its value picks the path in both
     * size methods.
     */
    public final Function0<Integer> sdkVersionProvider;
    /**
     * Reused and overwritten by each getRealSize call below version 30, so nothing from a previous
     * call is kept.
     */
    public final DisplayMetrics scratchMetrics;
    public final WindowManager windowManager;

    public ScreenSizeProvider(WindowManager windowManager, DisplayMetrics displayMetrics) {
        Function0<Integer> sdkVersionProvider = SdkVersionProvider.INSTANCE;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        this.windowManager = windowManager;
        this.displayMetrics = displayMetrics;
        this.sdkVersionProvider = sdkVersionProvider;
        this.scratchMetrics = displayMetrics2;
        // Copied once here, so later changes to displayMetrics are not reflected in density or
        // densityDpi.
        this.density = displayMetrics.density;
        this.densityDpi = displayMetrics.densityDpi;
    }

    public final ScreenSize getDeviceSize() {
        ScreenSize screenSize;
        try {
            // getCurrentWindowMetrics exists from API 30; below that the given DisplayMetrics
            // width and height are used as they are.
            if (((Number) this.sdkVersionProvider.invoke()).intValue() >= 30) {
                screenSize = measureWindow(this.windowManager);
            } else {
                DisplayMetrics displayMetrics = this.displayMetrics;
                screenSize = new ScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return screenSize;
        } catch (Exception exception) {
            Logger.log(LogLevel2.ERROR, "Cannot create device size", exception);
            return new ScreenSize(0, 0);
        }
    }

    public final ScreenSize getRealSize() {
        ScreenSize screenSize;
        try {
            if (((Number) this.sdkVersionProvider.invoke()).intValue() >= 30) {
                // From API 30 the full window bounds are returned with no insets subtracted.
                Rect bounds = this.windowManager.getCurrentWindowMetrics().getBounds();
                screenSize = new ScreenSize(bounds.width(), bounds.height());
            } else {
                DisplayMetrics displayMetrics = this.scratchMetrics;
                // The scratch copy starts as the given metrics, so when getDefaultDisplay returns
                // null the result is their width and height; otherwise getRealMetrics overwrites
                // it with the full display size.
                displayMetrics.setTo(this.displayMetrics);
                Display defaultDisplay = this.windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    defaultDisplay.getRealMetrics(displayMetrics);
                }
                screenSize = new ScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return screenSize;
        } catch (Exception exception) {
            Logger.log(LogLevel2.ERROR, "Cannot create size", exception);
            return new ScreenSize(0, 0);
        }
    }

    // Window size without navigation bars and display cutout.
    public static ScreenSize measureWindow(WindowManager windowManager) {
        int i;
        int i2;
        WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
        currentWindowMetrics.getClass();
        WindowInsets windowInsets = currentWindowMetrics.getWindowInsets();
        windowInsets.getClass();
        int i3 = WindowInsets.Type.navigationBars();
        int i4 = WindowInsets.Type.displayCutout();
        // getInsetsIgnoringVisibility counts the bars and cutout even while hidden, so the result
        // does not change when system bars show or hide.
        Insets insets = windowInsets.getInsetsIgnoringVisibility(i3 | i4);
        insets.getClass();
        i = insets.right;
        i2 = insets.left;
        // Left and right insets are summed for the width cut, top and bottom for the height cut.
        int i5 = i + i2;
        i = insets.top;
        i2 = insets.bottom;
        int i6 = i + i2;
        Rect bounds = currentWindowMetrics.getBounds();
        bounds.getClass();
        // E.g. bounds 1080 by 2400 with insets left 0, right 0, top 80 and bottom 130 give 1080 by
        // 2190.
        return new ScreenSize(bounds.width() - i5, bounds.height() - i6);
    }
}
