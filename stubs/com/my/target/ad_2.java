// Stand-in for an R8-renamed myTarget loader (its timed result handler).
package com.my.target;

public class ad_2 {
    public static void b(ad_2 loader, long startedAt, eb_2 result) {
    }
}
