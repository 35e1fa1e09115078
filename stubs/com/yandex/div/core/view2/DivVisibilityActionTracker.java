// Stand-in for DivKit's DivVisibilityActionTracker (its lambda).
package com.yandex.div.core.view2;

public class DivVisibilityActionTracker {
    public static void a(DivVisibilityActionTracker tracker) {
    }
}
