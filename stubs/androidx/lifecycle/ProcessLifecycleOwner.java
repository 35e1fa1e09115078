// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (its delayed-pause lambda).
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public static void a(ProcessLifecycleOwner owner) {
    }
}
