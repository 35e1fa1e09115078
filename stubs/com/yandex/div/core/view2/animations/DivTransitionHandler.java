// Stand-in for DivKit's DivTransitionHandler (its lambda).
package com.yandex.div.core.view2.animations;

public class DivTransitionHandler {
    public static void a(DivTransitionHandler handler) {
    }
}
