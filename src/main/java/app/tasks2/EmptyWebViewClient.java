/*
 * WebViewClient with no overrides, so a WebView gets the default client behaviour.
 */
package app.tasks2;

import android.webkit.WebViewClient;

public final class EmptyWebViewClient extends WebViewClient {
}
