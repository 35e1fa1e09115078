/*
 * Wraps a WebEventSink, checks every argument for null with Kotlin's checks, and forwards
 * dispatch, process, filter, request, respond, submit and notifyJs unchanged to the wrapped sink.
 * It also sends native events into a web view. notifyWebView and loadEvent build a javascript: URL
 * that calls the page's native-event handler, with or without a params argument. loadScript then
 * loads that URL and turns a null web view or any exception into error events dispatched through
 * the same sink.
 */
package app.ads2;

import androidx.constraintlayout.core.widgets.analyzer.a_2;
import kotlin.jvm.internal.Intrinsics;
import math.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsBridgeDelegate implements WebEventSink {
    public final WebEventSink delegate;

    public JsBridgeDelegate(@NotNull WebEventSink delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public AdError2 dispatch(@NotNull AdError2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return delegate.dispatch(event);
    }

    @Override
    public void notifyJs(@NotNull String key, @NotNull String text) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "text");
        delegate.notifyJs(key, text);
    }

    @Override
    @Nullable
    public Event request(@NotNull Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return delegate.request(event);
    }

    @Override
    @Nullable
    public AdError2 process(@NotNull AdError2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return delegate.process(event);
    }

    public final void notifyWebView(@NotNull String eventName, @NotNull String paramsJson, @Nullable WebViewHost webView, @NotNull String adId, @NotNull String adType) {
        // The event name sits between the quote literals while paramsJson follows unquoted, so
        // paramsJson must already be valid JavaScript, such as a JSON object literal.
        String script = a_2.q("javascript:Chartboost.EventHandler.handleNativeEvent(\"", eventName, "\", ", paramsJson, ")");

        loadScript(script, webView, adId, adType);
    }

    @Override
    @Nullable
    public AdRequest2 respond(@NotNull AdRequest2 request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return delegate.respond(request);
    }

    @Override
    @Nullable
    public AdError2 filter(@NotNull AdError2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return delegate.filter(event);
    }

    /**
     * Only a non-null web view receives the script. The try also covers the null branch, so an
     * exception thrown by the WEBVIEW_ERROR dispatch is reported as a WEBVIEW_CRASH.
     */
    public final void loadScript(String script, WebViewHost webView, String adId, String adType) {
        try {
            if (webView != null) {
                Logger2.debug("Calling native to javascript: ".concat(script), null);
                webView.loadUrl(script);
            } else {
                delegate.dispatch(new AdError2(AdEventType2.WEBVIEW_ERROR, "Webview is null", adType, adId, null, 48, 1));
                Logger2.error("Calling native to javascript webview is null", null);
            }
        } catch (Exception e) {
            // The exception's toString is appended to the message, and the throwable is also
            // logged at ERROR level.
            delegate.dispatch(new AdError2(AdEventType2.WEBVIEW_CRASH, "Cannot open url: " + e, adType, adId, null, 48, 1));
            Logger2.log(LogLevel2.ERROR, "Calling native to javascript. Cannot open url", e);
        }
    }

    public final void loadEvent(@NotNull String eventName, @Nullable WebViewHost webView, @NotNull String adId, @NotNull String adType) {
        String script = StringUtils.concat("javascript:Chartboost.EventHandler.handleNativeEvent(\"", eventName, "\")");
        loadScript(script, webView, adId, adType);
    }

    @Override
    public void submit(@NotNull AdError2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        delegate.submit(event);
    }
}
