// Stand-in for the Unity SCAR adapter's ad request config.
package adloading;

public class AdConfig {
    public String id;
}
