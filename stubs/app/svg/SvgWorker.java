// Stand-in for an SDK reader factory keyed by MIME type or caption formats.
package app.svg;

import java.util.List;

public final class SvgWorker {
    public SvgWorker(List formats) {
    }

    public SvgWorker(String mimeType) {
    }

    /** Hardware bitmaps are not reused from the memory cache. */
    public static boolean isConfigAllowed(requests.LoadRequest request, android.graphics.Bitmap.Config config) {
        return config != android.graphics.Bitmap.Config.HARDWARE;
    }
}
