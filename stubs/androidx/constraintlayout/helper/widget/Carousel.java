// Stand-in for ConstraintLayout's Carousel (its update lambda).
package androidx.constraintlayout.helper.widget;

public class Carousel {
    public static void a(Carousel carousel) {
    }
}
