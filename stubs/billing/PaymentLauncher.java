// Stand-in for the RuStore paylib payment launcher and its dependencies.
package billing;

import android.os.Looper;

import looper.LooperScheduler;
import threading2.TaskRunner;

public final class PaymentLauncher {
    public final Component component = new Component();

    public static final class Component {
        public final Dependencies dependencies = new Dependencies();
    }

    public static final class Dependencies {
        public final TaskRunner scheduler = new LooperScheduler(Looper.getMainLooper());
    }
}
