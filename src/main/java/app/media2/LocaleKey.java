/*
 * Keeps the string that a_2.q returns for the input and Locale.ENGLISH. A null input throws first.
 */
package app.media2;

import java.util.Locale;

public final class LocaleKey {
    public final String normalized;

    public LocaleKey(String str) {
        str.getClass();
        Locale locale = Locale.ENGLISH;
        this.normalized = com.android.billingclient.api.a_2.q(locale, str, locale);
    }
}
