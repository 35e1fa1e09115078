// Stand-in for an obfuscated media-player cue-delivery helper.
package com.moloco.sdk.internal.publisher;

import listutil.ValueList;
import mediautil.Consumer;
import subtitles.CueOutput;

public final class f0_2 {
    public static void m(ValueList cues, CueOutput options, Consumer output) {
        output.accept(cues);
    }

    /** Maps a Yandex load error to an Appodeal loading error (code 4 is Yandex's no-fill). */
    public static com.appodeal.ads.networking.LoadingError b(com.yandex.mobile.ads.common.AdRequestError error) {
        return error.getCode() == 4 ? com.appodeal.ads.networking.LoadingError.NoFill
                : com.appodeal.ads.networking.LoadingError.InternalError;
    }

    /** The bitmap's size in bytes. */
    public static int j(android.graphics.Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
