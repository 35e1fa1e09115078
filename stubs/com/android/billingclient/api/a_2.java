// Stand-in for an obfuscated SDK outlined string helper (lower-cases under a locale).
package com.android.billingclient.api;

import java.util.Locale;

public final class a_2 {
    public static String q(Locale locale, String value, Locale target) {
        return value.toLowerCase(target);
    }
}
