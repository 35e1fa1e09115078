// Stand-in for ConstraintLayout's ViewTransition (its lambda).
package androidx.constraintlayout.motion.widget;

public class ViewTransition {
    public static void a(ViewTransition transition, android.view.View[] views) {
    }
}
