// Stand-in for the Chartboost SDK's banner reference holder.
package banner;

import java.lang.ref.WeakReference;

public final class ActionHolder {
    public WeakReference<AdController> adRef = new WeakReference<>(null);
}
