// Stand-in for Vungle's FilePreferences (its lambda).
package com.vungle.ads.internal.persistence;

public class FilePreferences {
    public static void a(FilePreferences preferences, java.util.HashMap values) {
    }
}
