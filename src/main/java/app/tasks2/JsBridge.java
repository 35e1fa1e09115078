/*
 * Object exposed to page JavaScript that passes a pay token, a page URL or an error signal on to
 * the handlers given at construction.
 */
package app.tasks2;

import android.webkit.JavascriptInterface;

public final class JsBridge {
    public final Figure openPageHandler;
    public final Figure setPayTokenHandler;
    public final TaskDispatcher errorHandler;

    /**
     * The constructor takes the token handler first and the open-page handler second, which
     * differs from the field order, so callers must keep this order.
     */
    public JsBridge(
            Figure settokenhandler,
            Figure openpagehandler,
            TaskDispatcher errorhandler
    ) {
        this.setPayTokenHandler = settokenhandler;
        this.openPageHandler = openpagehandler;
        this.errorHandler = errorhandler;
    }

    @JavascriptInterface
    public final void setPayToken(String token) {
        this.setPayTokenHandler.invoke(token);
    }

    @JavascriptInterface
    public final void openPage(String url) {
        this.openPageHandler.invoke(url);
    }

    @JavascriptInterface
    public final void handleError() {
        this.errorHandler.invoke();
    }
}
