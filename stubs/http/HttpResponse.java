// Stand-in for an SDK's HTTP response.
package http;

public final class HttpResponse {
    public final int code;
    public final String url;
    public final String body;

    public HttpResponse(int code, String url, String body) {
        this.code = code;
        this.url = url;
        this.body = body;
    }
}
