// Stand-in for an OMID view-tree inspector (its lambda).
package com.renlarix.sdk.omid.viewtree;

public class ViewTreeInspector {
    public static void a(ViewTreeInspector inspector) {
    }
}
