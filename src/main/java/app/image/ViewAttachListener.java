/*
 * Attach-state listener that holds a view; both callbacks have empty bodies, so attach and detach
 * events trigger nothing.
 */
package app.image;

import android.view.View;

public final class ViewAttachListener implements android.view.View.OnAttachStateChangeListener {

    public final View view;

    public ViewAttachListener(View view) {
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
