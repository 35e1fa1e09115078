// Stand-in for an SDK's image-view refresh task.
package app.util2;

import android.widget.ImageView;

public final class ImageUpdate implements Runnable {
    public final ImageView view;
    public final int kind;

    public ImageUpdate(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
