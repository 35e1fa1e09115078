// Stand-in for DivKit's VariableMonitorView (its lambda).
package com.yandex.div.core.view2.errors;

public class VariableMonitorView {
    public static void a(VariableMonitorView view) {
    }
}
