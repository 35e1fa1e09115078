// Stand-in for a frame-capture task.
package capture;

import android.graphics.Bitmap;
import capturetarget.FrameTarget;

public class FrameTask implements Runnable {
    public final FrameTarget target;
    public final Bitmap bitmap;
    public final Object onDone;

    public FrameTask(FrameTarget target, Bitmap bitmap, Object onDone) {
        this.target = target;
        this.bitmap = bitmap;
        this.onDone = onDone;
    }

    @Override
    public void run() {
    }
}
