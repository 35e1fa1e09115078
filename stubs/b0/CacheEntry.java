// Stand-in for Volley's Cache.Entry (its R8 name is not visible to the caller): etag and last-modified time.
package b0;

public class CacheEntry {
    public String b;
    public long d;
}
