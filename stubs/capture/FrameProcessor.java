// Stand-in for a frame-capture processor.
package capture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;

public class FrameProcessor {
    public final Set<FrameTask> pendingTasks = Collections.synchronizedSet(new HashSet<>());
    public final AtomicBoolean released = new AtomicBoolean();
    public double downscaleFactor = 1.0;
    public final List<Object> targets = new ArrayList<>();
    public Executor executor;
    public Function1<Object, Object> onFinished;
    public Object result;

    public interface Executor {
        boolean execute(Runnable task);
    }
}
