// Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool (its lambda).
package androidx.browser.trusted;

public class TrustedWebActivityServiceConnectionPool {
    public static void a(TrustedWebActivityServiceConnectionPool pool, android.net.Uri uri) {
    }
}
