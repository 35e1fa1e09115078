/*
 * Gates work on two checks. j admits only requests larger than 100 pixels on both sides. k admits
 * while a tracked directory holds fewer than 800 entries, and recounts that directory only
 * occasionally, under a shared lock.
 */
package app.core2;

import android.os.SystemClock;

import app.common.Dimension;
import app.size.PixelDimension;
import app.size.Size;
import io.sentry.config.a_2;

public final class ResourceLimitFilter extends a_2 {
    @Override
    public final boolean j(Size request) {
        Dimension size = request.width;
        boolean srcNarrow = false;
        // A dimension that is not in pixels counts as Integer.MAX_VALUE and so passes. For
        // example, 200 by 50 pixels fails, while 200 pixels wide with a non-pixel height passes.
        if ((!(size instanceof PixelDimension) ? Integer.MAX_VALUE : ((PixelDimension) size).pixels) > 100) {
            Dimension size2 = request.height;
            if ((!(size2 instanceof PixelDimension) ? Integer.MAX_VALUE : ((PixelDimension) size2).pixels) > 100) {
                srcNarrow = true;
            }
        }
        return srcNarrow;
    }

    @Override
    public final boolean k() {
        boolean allowed;
        synchronized (FileCountTracker.lock) {
            // recount the directory entries every 30 calls or after 30 seconds
            if (FileCountTracker.checkCount++ >= 30 || SystemClock.uptimeMillis() > FileCountTracker.lastCheckTime + 30000) {
                FileCountTracker.checkCount = 0;
                FileCountTracker.lastCheckTime = SystemClock.uptimeMillis();
                String[] strArr = FileCountTracker.directory.list();
                // A null listing is treated as empty, which counts as below the limit.
                if (strArr == null) {
                    strArr = new String[0];
                }
                FileCountTracker.belowLimit = strArr.length < 800;
            }
            allowed = FileCountTracker.belowLimit;
        }
        return allowed;
    }
}
