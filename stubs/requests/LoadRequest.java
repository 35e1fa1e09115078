// Stand-in for Coil's image request.
package requests;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class LoadRequest {
    public final Context context;
    public CachePolicy memoryCachePolicy = CachePolicy.ENABLED;
    public final List<Object> transformations = new ArrayList<>();
    public final Parameters parameters = new Parameters();
    public boolean allowInexactSize;

    public LoadRequest(Context context) {
        this.context = context;
    }
}
