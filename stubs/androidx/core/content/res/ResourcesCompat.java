// Stand-in for androidx.core's ResourcesCompat (FontCallback's lambda).
package androidx.core.content.res;

public final class ResourcesCompat {
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(android.graphics.Typeface typeface);

        public static void a(FontCallback callback, android.graphics.Typeface typeface) {
            callback.onFontRetrieved(typeface);
        }
    }
}
