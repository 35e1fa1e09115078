// Stand-in for BidMachine's broken-creative detector (its state and result bridge).
package app.media2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BrokenCreativeDetector {
    public final Config config;
    public final String targetId;
    public final String targetType;
    public final Notifier notifier;
    public final long startTime = System.currentTimeMillis();
    public final List<Result> results = new ArrayList<>();
    public final AtomicBoolean finished = new AtomicBoolean();
    private final AtomicBoolean running = new AtomicBoolean(true);

    public BrokenCreativeDetector(Config config, String targetId, String targetType, Notifier notifier) {
        this.config = config;
        this.targetId = targetId;
        this.targetType = targetType;
        this.notifier = notifier;
    }

    public boolean isRunning() {
        return running.get();
    }

    public void stop() {
        running.set(false);
        finished.set(true);
    }

    public static final class Config {
        public double threshold;
        public boolean reportOnlyValid;
        public boolean allowDuplicates;
        public CreativeStatus stopPolicy = CreativeStatus.Never;
    }

    public static final class Notifier {
        public final Bridge bridge = new Bridge();
    }

    public static final class Bridge {
        public final Lifecycle lifecycle = new Lifecycle();
        public Listener listener;
    }

    public static final class Lifecycle {
        public final Object closed = new AtomicBoolean();
    }

    public interface Listener {
        void onResult(Result result);
    }
}
