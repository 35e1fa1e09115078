// Stand-in for the Unity SCAR adapter's cache entry holder (cache, config, ad).
package holders;

public class Registry {
    public Object cache;
    public Object config;
    public Object ad;
}
