// Stand-in for an AppLovin SDK (obfuscated) class with a lambda.
package com.applovin.impl.sdk;

public class f {
    public static void a(f target) {
    }
}
