// Stand-in for Unity Ads SCAR's ad placement metadata (renamed by R8).
package adapi;

public class AdConfig {
    public String placementId;
    public String adId;
    public String adUnitId;
    public String adString;
}
