// Stand-in for androidx RecyclerView (only its exception label).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Omits RecyclerView's adapter, layout and context details.
     */
    public String exceptionLabel() {
        return " " + super.toString();
    }
}
