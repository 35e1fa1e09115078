// Stand-in for an SDK's task owner (its executor).
package core;

import java.util.concurrent.Executor;

public class TaskOwner {
    public Executor executor = Runnable::run;
}
