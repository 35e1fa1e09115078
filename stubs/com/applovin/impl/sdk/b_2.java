// Stand-in for an AppLovin SDK (obfuscated) class with a lambda.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 target) {
    }
}
