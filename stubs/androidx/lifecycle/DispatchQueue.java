// Stand-in for androidx.lifecycle's DispatchQueue (its enqueue lambda).
package androidx.lifecycle;

public class DispatchQueue {
    public static void a(DispatchQueue queue, Runnable runnable) {
        runnable.run();
    }
}
