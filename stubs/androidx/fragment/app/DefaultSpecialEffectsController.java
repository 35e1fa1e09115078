// Stand-in for androidx.fragment's DefaultSpecialEffectsController (its end-effects lambda).
package androidx.fragment.app;

public class DefaultSpecialEffectsController {
    public static void g(java.util.ArrayList operations) {
    }
}
