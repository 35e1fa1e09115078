// Stand-in for an ad SDK's loaded ad.
package adunits;

public class LoadedAd {
}
