// Stand-in for an ad SDK's placement.
package adload;

public class AdPlacement {
    public final String id;

    public AdPlacement(String id) {
        this.id = id;
    }
}
