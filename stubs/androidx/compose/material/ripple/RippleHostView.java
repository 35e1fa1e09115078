// Stand-in for Compose Material's RippleHostView (its reset lambda).
package androidx.compose.material.ripple;

public class RippleHostView {
    public static void a(RippleHostView view) {
    }
}
