// Stand-in for the Fyber Ignite SDK's service connection (bind lock, package and context).
package app.worker2;

import android.content.Context;
import android.content.ServiceConnection;

public abstract class IgniteConnection implements ServiceConnection {
    public final Object lock = new Object();
    public String packageName;
    public Context context;
}
