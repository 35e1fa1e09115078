// Stand-in for Volley's Request (R8-renamed).
package b0;

public abstract class s_2 {
    public String url;
    public c0_2 retryPolicy;
    public CacheEntry cacheEntry;
    public boolean retryServerErrors;
    public boolean retryConnectionErrors;

    public CacheEntry getCacheEntry() {
        return cacheEntry;
    }

    public c0_2 getRetryPolicy() {
        return retryPolicy;
    }

    public int getTimeoutMs() {
        return retryPolicy instanceof g ? ((g) retryPolicy).a : 0;
    }

    public String getUrl() {
        return url;
    }

    public boolean shouldRetryServerErrors() {
        return retryServerErrors;
    }

    public boolean shouldRetryConnectionErrors() {
        return retryConnectionErrors;
    }

    public void addMarker(String tag) {
        h0_2.b("%s: %s", tag, url);
    }
}
