// Stand-in for androidx.fragment's Fragment (its start-postponed lambda).
package androidx.fragment.app;

public class Fragment {
    public static void a(Fragment fragment) {
    }
}
