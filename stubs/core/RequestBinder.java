// Stand-in for BidMachine's request data binder (how a request body is written and a response read).
package core;

import java.net.URLConnection;

public abstract class RequestBinder {
    public abstract void prepareHeaders(HttpRequest request, URLConnection connection);

    public abstract byte[] obtainData(HttpRequest request, URLConnection connection, Object data) throws Exception;

    public abstract Object createSuccessResult(HttpRequest request, URLConnection connection, byte[] data) throws Exception;
}
