/*
 * Holds a single Context, fixed at construction, for passing it along.
 */
package app.tasks2;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
