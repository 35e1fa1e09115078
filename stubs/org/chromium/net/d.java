// Stand-in for an SDK interface (R8-renamed) that hands out a file channel and takes captured frames.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface d {
    void onBitmapCaptured(android.graphics.Bitmap bitmap);

    void onCaptureCompleted();

    FileChannel getChannel() throws IOException;
}
