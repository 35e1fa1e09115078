// Stand-in for the SDK's layout listener that resumes a coroutine once a view is laid out.
package app.util2;

import android.view.View;

import kotlinx.coroutines.CancellableContinuation;

public final class LayoutAwaitListener implements View.OnLayoutChangeListener {
    private final View view;
    private final CancellableContinuation<? super View> continuation;

    public LayoutAwaitListener(View view, CancellableContinuation<? super View> continuation) {
        this.view = view;
        this.continuation = continuation;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        view.removeOnLayoutChangeListener(this);
        continuation.resumeWith(view);
    }
}
