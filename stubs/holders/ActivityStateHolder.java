// Stand-in for an SDK's activity-state subscriber set.
package holders;

import java.util.concurrent.CopyOnWriteArraySet;

public class ActivityStateHolder {
    public final Object subscribers = new CopyOnWriteArraySet<>();
}
