// Stand-in for WorkManager's ConstraintTracker (its lambda).
package androidx.work.impl.constraints.trackers;

public class ConstraintTracker {
    public static void a(java.util.List listeners, ConstraintTracker tracker) {
    }
}
