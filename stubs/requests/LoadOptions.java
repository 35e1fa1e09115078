// Stand-in for Coil's load options.
package requests;

import android.content.Context;
import sizing.TargetSize;

public class LoadOptions {
    public final Context context;
    public final TargetSize size;

    public LoadOptions(Context context, TargetSize size) {
        this.context = context;
        this.size = size;
    }
}
